/*
 * Picture click callback for the study list. A click makes that study's items the customer's
 * current images and shows the first of them.
 */
package com.yd.imagechanges.customer;

import android.view.View;
import com.yd.imagechanges.gallery.PictureClickCallback;

class StudySelectListener implements PictureClickCallback {
    final ImageCustomer customer;

    StudySelectListener(ImageCustomer imageCustomer) {
        customer = imageCustomer;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Restarts at the first image of the study at position. currentImages is replaced before
        // showImage(0) runs.
        customer.currentIndex = 0;
        customer.currentImages = customer.studies.get(position).getItems();
        customer.showImage(0);
    }
}
