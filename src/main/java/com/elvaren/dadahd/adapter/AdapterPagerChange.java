/*
 * Feeds a ViewPager with banner pages. The page count comes from the dot list, and each page is a
 * new ImageView, stretched to fill, showing one of four fixed drawables. The view is added to the
 * container when the page is created and removed when it is destroyed.
 */
package com.elvaren.dadahd.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvaren.dadahd.R;

import java.util.List;

/**
 * Home banner: one picture page per dot. The dots already sit in the page's layout, so they only
 * give the page count; each page is a new ImageView.
 */
public class AdapterPagerChange extends PagerAdapter {

    private static final int[] pictures = {R.drawable.item_banner_one, R.drawable.item_banner_two,
            R.drawable.item_banner_three, R.drawable.item_banner_four};

    private Context context;
    private List<View> dotViews;

    public AdapterPagerChange(Context context, List<View> dotViews) {
        this.context = context;
        this.dotViews = dotViews;
    }

    @Override
    public int getCount() {
        return dotViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The modulo wraps positions past the four pictures: with six dots, pages 4 and 5 show
        // pictures 0 and 1 again.
        imageView.setImageResource(pictures[position % pictures.length]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
