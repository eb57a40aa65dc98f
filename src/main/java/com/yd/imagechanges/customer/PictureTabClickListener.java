/*
 * Switches the shared tab controls to the picture page and reloads the picture adapter with the
 * items of the group at sequenceIndex. The radios and views are static fields of FlatCustomer, so
 * this acts on whichever views those fields currently hold.
 */
package com.yd.imagechanges.customer;

import android.graphics.Color;
import android.view.View;

class PictureTabClickListener implements View.OnClickListener {
    final FlatCustomer customer;

    PictureTabClickListener(FlatCustomer customer) {
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        // Shows the picture page and refills the adapter from the current group. It replaces any
        // DoubleClickSelectCallback that a double click installed.
        FlatCustomer.picRadio.setSelected(true);
        FlatCustomer.picRadio.setTextColor(Color.BLUE);
        FlatCustomer.sequenceRadio.setSelected(false);
        FlatCustomer.sequenceRadio.setTextColor(Color.WHITE);
        FlatCustomer.picRecyclerView.setVisibility(View.VISIBLE);
        FlatCustomer.sequenceListView.setVisibility(View.INVISIBLE);
        // Clearing first stops the previous group's items from staying in the adapter alongside
        // the new ones.
        customer.picAdapter.clearItems();
        customer.picList=customer.sequenceList.get(customer.sequenceIndex).getItems();
        customer.picAdapter.addItems(customer.picList);
        // The new callback is given this listener, through which it can reach customer.
        customer.picAdapter.setListener(new PageSelectCallback(this));
    }
}
