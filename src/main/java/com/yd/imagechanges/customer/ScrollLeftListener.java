/*
 * Scrolls the image customer's RecyclerView left by the width of its first attached child. When no
 * child is attached, the click does nothing.
 */
package com.yd.imagechanges.customer;

import android.view.View;

class ScrollLeftListener implements View.OnClickListener {
    final ImageCustomer customer;

    ScrollLeftListener(ImageCustomer imageCustomer) {
        customer = imageCustomer;
    }

    public void onClick(View view) {
        View firstChild = customer.recyclerView.getChildAt(0);
        if (firstChild != null) {
            customer.recyclerView.scrollBy(firstChild.getWidth() * -1, 0);
        }
    }
}
