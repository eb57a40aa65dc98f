package com.yd.imagechanges.gallery;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yd.imagechanges.DrawableIds;
import com.yd.imagechanges.LayoutIds;
import com.yd.imagechanges.ResourceIds;
import com.yd.imagechanges.entity.ItemEntity;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * RecyclerView adapter for preview items. xUtils loads each image with a failure placeholder, and
 * the text shows current/total.
 */
public class PreviewAdapter extends RecyclerView.Adapter {

    private ArrayList<ItemEntity> items;       //预览图片集合

    private ImageView selectedImage;  //正在选中的图片

    int selectedPosition;  //正在选中的位置

    PreviewClickCallback listener;

    public PreviewAdapter(ArrayList<ItemEntity> items) {

        this.items = items;

    }

    @Override
    public int getItemCount() {

        return this.items.size();

    }

    public PreviewViewHolder inflateHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.picpre_item, null);

        return new PreviewViewHolder(this, v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindPreview((PreviewViewHolder) holder, position);

    }

    //填充数据
    public void bindPreview(final PreviewViewHolder holder, int position) {

        ItemEntity sequenceInfo = items.get(position);

        ImageOptions imageOptions = new ImageOptions.Builder()
                .setConfig(Bitmap.Config.ARGB_8888)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setFailureDrawableId(ResourceIds.m_drag)
                .build();

        String path = sequenceInfo.getCJpg();

        x.image().bind(holder.imageView, path, imageOptions);

        int size = sequenceInfo.getSize();

        int currentSize = sequenceInfo.getCurrentSize();

        // Shows the current count over the total; current 3 of size 12 reads "3/12".
        holder.numberText.setText(currentSize + "/" + size);

        // A recycled row may have shown the selection, so every other position is cleared.
        if (position == selectedPosition) {

            holder.imageView.setBackgroundResource(DrawableIds.color_select);
            // The right and bottom padding of 10 matches what a click applies, so the selected row
            // looks as a click left it.
            holder.numberText.setPadding(0, 0, 10, 10);

            selectedImage = holder.imageView;   //保存起来用于切换背景

        } else {

            holder.imageView.setBackgroundResource(0);

            holder.numberText.setPadding(0, 0, 0, 0);

        }

        // The position is stored in the item view's tag for PreviewClickListener to read.
        holder.itemView.setTag(position);

        holder.itemView.setOnClickListener(new PreviewClickListener(this, holder));
    }

    public void setListener(PreviewClickCallback listener) {

        this.listener = listener;

    }

    public void addItems(ArrayList<ItemEntity> items) {

        this.items.addAll(items);

        this.notifyDataSetChanged();

    }

    /**
     * Swaps the highlight to toview. selectedImage must already be set, which binding the selected
     * position does.
     */
    public void highlightImage(ImageView toview) {

        selectedImage.setBackgroundResource(0);

        toview.setBackgroundResource(DrawableIds.color_select);

        selectedImage = toview;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return inflateHolder(viewGroup, i);

    }

    /**
     * Clears the list passed in at construction, so the caller's list is emptied as well. The
     * next list starts with its first row selected.
     */
    public void clearItems() {

        items.clear();

        selectedPosition = 0;

        this.notifyDataSetChanged();

    }
}
