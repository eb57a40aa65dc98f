/*
 * On a tap, reports the row's tagged position to the adapter's listener, if one is set. It then
 * makes that position the selected one and moves the highlight to its image.
 */
package com.yd.imagechanges.gallery;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {

    final PreviewAdapter adapter;

    final PreviewViewHolder holder;

    PreviewClickListener(PreviewAdapter adapter, PreviewViewHolder holder) {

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

        adapter.highlightImage(holder.imageView);  //此方法用于让选中的图片高亮

        // Gives the tapped row the same padding that the selected position gets at bind.
        holder.numberText.setPadding(0, 0, 10, 10);

    }
}
