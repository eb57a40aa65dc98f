/*
 * Moves the image customer back one entry in currentImages. At index zero it shows the first image
 * again, and when there is no image list the click does nothing.
 */
package com.yd.imagechanges.customer;

import android.view.View;

class PrevPageListener implements View.OnClickListener {
    final ImageCustomer customer;

    PrevPageListener(ImageCustomer imageCustomer) {
        customer = imageCustomer;
    }

    public void onClick(View view) {
        if (customer.currentImages != null) {
            if (customer.currentIndex == 0) {
                customer.showImage(customer.currentIndex);
            } else {
                customer.showImage(--customer.currentIndex);
            }
        }
    }
}
