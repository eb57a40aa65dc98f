/*
 * Moves the image customer to the next entry of currentImages. At the last index it shows the
 * current image again instead of moving past the end.
 */
package com.yd.imagechanges.customer;

import android.view.View;

class NextPageListener implements View.OnClickListener {
    final ImageCustomer customer;

    NextPageListener(ImageCustomer imageCustomer) {
        customer = imageCustomer;
    }

    public void onClick(View view) {
        if (customer.currentImages != null) {
            if (customer.currentIndex == customer.currentImages.size() - 1) {
                customer.showImage(customer.currentIndex);
                return;
            }
            // The pre-increment stores the new index before showImage reads it. For example, index
            // 2 of 5 becomes 3.
            customer.showImage(++customer.currentIndex);
        }
    }
}
