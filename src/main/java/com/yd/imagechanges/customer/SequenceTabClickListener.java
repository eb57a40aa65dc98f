/*
 * Counterpart of PictureTabClickListener for the local page. It flips the two shared tab radios
 * and swaps which list is visible, but reloads no data.
 */
package com.yd.imagechanges.customer;

import android.graphics.Color;
import android.view.View;

/**
 * 本地图片页
 */
class SequenceTabClickListener implements View.OnClickListener {
    final FlatCustomer customer;

    SequenceTabClickListener(FlatCustomer customer) {
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        // This switches to the local page: the chosen tab turns blue and the other white. the picture
        // list stays laid out but INVISIBLE.
        FlatCustomer.sequenceRadio.setSelected(true);
        FlatCustomer.sequenceRadio.setTextColor(Color.BLUE);
        FlatCustomer.picRadio.setSelected(false);
        FlatCustomer.picRadio.setTextColor(Color.WHITE);
        // INVISIBLE keeps the hidden list's space, so the two lists can share one area without a
        // relayout when switching.
        FlatCustomer.picRecyclerView.setVisibility(View.INVISIBLE);
        FlatCustomer.sequenceListView.setVisibility(View.VISIBLE);
    }
}
