package com.yd.imagechanges.customer;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.dl;

class PageScrollListener extends dl {
    final ImageCustomer customer;

    PageScrollListener(ImageCustomer imageCustomer) {
        customer = imageCustomer;
    }

    /**
     * The inherited a runs first. The check compares against the last adapter position, itemCount
     * - 1.
     */
    public void a(RecyclerView recyclerView, int i) {
        super.a(recyclerView, i);
        if (i == 0) {
            int itemCount = recyclerView.getAdapter().a();
            if (customer.layoutManager.k() == itemCount - 1) {
            }
        }
    }
}
