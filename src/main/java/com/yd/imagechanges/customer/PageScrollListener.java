/*
 * Scroll listener for the image customer's list that checks, once scrolling comes to rest, whether
 * the last item is visible.
 */
package com.yd.imagechanges.customer;

import android.support.v7.widget.RecyclerView;

class PageScrollListener extends RecyclerView.OnScrollListener {
    final ImageCustomer customer;

    PageScrollListener(ImageCustomer imageCustomer) {
        customer = imageCustomer;
    }

    /**
     * The inherited onScrollStateChanged runs first. The check compares against the last adapter
     * position, itemCount - 1.
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Idle is reported once a drag or fling has stopped, not on every scrolled frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // This throws NullPointerException if no adapter is set. The customer's layoutManager
            // must belong to this RecyclerView for the positions to be comparable.
            int itemCount = recyclerView.getAdapter().getItemCount();
            if (customer.layoutManager.findLastVisibleItemPosition() == itemCount - 1) {
            }
        }
    }
}
