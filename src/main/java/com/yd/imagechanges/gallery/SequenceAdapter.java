/*
 * Supplies ImageInfo rows to a list-style AdapterView and reuses recycled row views through a
 * SequenceViewHolder stored in each view's tag. Each row loads its image URL through xUtils with a
 * center crop and a fallback drawable on failure, and shows the item's size as text. Row ids are
 * simply positions, and addItems appends to the shared list and triggers a redraw.
 */
package com.yd.imagechanges.gallery;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.imagechanges.DrawableIds;
import com.yd.imagechanges.IdRes;
import com.yd.imagechanges.LayoutIds;
import com.yd.imagechanges.ResourceIds;
import com.yd.imagechanges.entity.ImageInfo;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class SequenceAdapter extends BaseAdapter {

    private ArrayList<ImageInfo> items;   //SEQUENCE IMAGE集合;

    private ImageView selectedImage;   //选中的图片

    public SequenceAdapter(ArrayList<ImageInfo> items) {

        this.items = items;

    }

    //根据POSTION获得对应的实体
    public ImageInfo getEntity(int postion){

        return items.get(postion);
    }

    public void addItems(ArrayList<ImageInfo> items) {

        this.items.addAll(items);

        this.notifyDataSetChanged();

    }

    @Override
    public int getCount() {

        return this.items.size();

    }

    @Override
    public Object getItem(int postion) {

        return getEntity(postion);

    }

    @Override
    public long getItemId(int postion) {

        // Positions double as ids, so an id does not stay with an item if rows are inserted before
        // it.
        return postion;

    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        SequenceViewHolder viewHolder;

        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // views are looked up once and kept in the tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.sequence_item,null);

            viewHolder = new SequenceViewHolder(this);

            viewHolder.imageView = (ImageView) convertView.findViewById(IdRes.sequence_item_iv_pic);

            viewHolder.numberText = (TextView) convertView.findViewById(IdRes.sequence_item_tv_number);

            convertView.setTag(viewHolder);

        } else {

            viewHolder = (SequenceViewHolder) convertView.getTag();

        }

        ImageInfo sequenceInfo = items.get(i);

        // Only position 0 gets the highlight here; selectedImage then points at that row's image
        // view. A recycled row that showed position 0 loses it.
        if (i == 0) {

            viewHolder.imageView.setBackgroundResource(DrawableIds.color_select);

            selectedImage = viewHolder.imageView;

        } else {

            viewHolder.imageView.setBackgroundResource(0);

        }

        // A new ImageOptions is built for every row; ARGB_8888 keeps full color at four bytes per
        // pixel.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setConfig(Bitmap.Config.ARGB_8888)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setFailureDrawableId(ResourceIds.m_drag)
                .build();

        String path = sequenceInfo.getImageUrl();

        x.image().bind(viewHolder.imageView, path, imageOptions);

        // Appending +"" turns the int into text, so a size of 12 shows as 12 rather than being
        // taken as a string resource id by setText.
        viewHolder.numberText.setText(sequenceInfo.getSize() + "");

        return convertView;
    }

}
