/*
 * On a row tap, reports the position from the row's tag to the adapter's listener, if one is set.
 * It then records that position as selected and moves the highlight to that row's image.
 */
package com.yd.imagechanges.gallery;

import android.view.View;

class PictureViewClickListener implements View.OnClickListener {

    final PictureAdapter adapter;

    final PictureViewHolder holder;

    PictureViewClickListener(PictureAdapter adapter, PictureViewHolder holder) {

        this.adapter = adapter;

        this.holder = holder;

    }

    @Override
    public void onClick(View view) {

        if (adapter.listener != null) {

            int position = (int) view.getTag();

            adapter.listener.onItemClick(view, position);

        }

        adapter.selectedPosition = (int) view.getTag();

        adapter.highlightImage(holder.imageView);

    }
}
