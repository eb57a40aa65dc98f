package com.yd.imagechanges.customer;

import android.graphics.Color;
import android.view.View;

class TabBClickListener implements View.OnClickListener {
    final FlatCustomer customer;

    TabBClickListener(FlatCustomer customer) {
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        // Shows the picture page and refills the adapter from the current group. It replaces any
        // RotateSelectCallback that a double click installed.
        FlatCustomer.picRadio.setSelected(true);
        FlatCustomer.picRadio.setTextColor(Color.BLUE);
        FlatCustomer.localRadio.setSelected(false);
        FlatCustomer.localRadio.setTextColor(Color.WHITE);
        FlatCustomer.picPage.setVisibility(View.VISIBLE);
        FlatCustomer.localPage.setVisibility(View.INVISIBLE);
        customer.previewAdapter.clear();
        customer.previewItems=customer.groups.get(customer.currentGroup).getItems();
        customer.previewAdapter.setItems(customer.previewItems);
        customer.previewAdapter.setOnItemClickCallback(new PageSelectCallback(this));
    }
}
