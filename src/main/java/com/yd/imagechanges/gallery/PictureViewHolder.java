/*
 * Holds the image and number views of one picture row. They are looked up once when the row is
 * created, so each bind reuses them without searching the layout again.
 */
package com.yd.imagechanges.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.imagechanges.IdRes;

class PictureViewHolder extends RecyclerView.ViewHolder {

    final PictureAdapter adapter;

    ImageView imageView;

    TextView numberText;

    public PictureViewHolder(PictureAdapter adapter, View itemView) {

        super(itemView);

        this.adapter = adapter;

        imageView = (ImageView) itemView.findViewById(IdRes.picture_item_iv_pic);

        numberText = (TextView) itemView.findViewById(IdRes.picture_item_tv_number);

    }

}
