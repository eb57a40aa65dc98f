/*
 * Holds the image and number views of one preview row, found once at creation so later binds reuse
 * them. The adapter field links the row back to its PreviewAdapter.
 */
package com.yd.imagechanges.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.imagechanges.IdRes;

class PreviewViewHolder extends RecyclerView.ViewHolder {

    final PreviewAdapter adapter;

    ImageView imageView;

    TextView numberText;

    public PreviewViewHolder(PreviewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        imageView = (ImageView) itemView.findViewById(IdRes.picpre_item_iv_pic);
        numberText = (TextView) itemView.findViewById(IdRes.picpre_item_tv_number);

    }
}
