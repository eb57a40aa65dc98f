/*
 * Supplies guide pages to a ViewPager, one for each drawable id in the list. Each page is a new
 * ImageView stretched to fill, and its bitmap is decoded from the app resources by
 * BitmapDecoder.decodeSampled.
 */
package com.elvaren.dadahd.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvaren.dadahd.session.BitmapDecoder;

import java.util.List;

/**
 * Guide pages: one full-screen image per drawable id.
 */
public class GuideAdapter extends PagerAdapter {

    private List<Integer> images;
    private Context context;

    public GuideAdapter(List<Integer> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * A new ImageView and a new decode happen for every instantiated page; no view is kept for
     * reuse after destroyItem removes it.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // 大图先按比例缩小再解码
        imageView.setImageBitmap(BitmapDecoder.decodeSampled(context.getResources(), images.get(position)));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
