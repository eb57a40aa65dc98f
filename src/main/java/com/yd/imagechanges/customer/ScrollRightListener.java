/*
 * Scrolls the image customer's RecyclerView right by the width of its first attached child. When
 * no child is attached, the click does nothing.
 */
package com.yd.imagechanges.customer;

import android.view.View;

class ScrollRightListener implements View.OnClickListener {
    final ImageCustomer customer;

    ScrollRightListener(ImageCustomer imageCustomer) {
        customer = imageCustomer;
    }

    public void onClick(View view) {
        View firstChild = customer.recyclerView.getChildAt(0);
        if (firstChild != null) {
            customer.recyclerView.scrollBy(firstChild.getWidth(), 0);
        }
    }
}
