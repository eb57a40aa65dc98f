/*
 * Restore button handler. It checks the customer's sequence lock and calls either restoreGroup or
 * resetCurrentImage on the canvas window.
 */
package com.yd.imagechanges.customer;

import android.view.View;

//启停按钮
class RestoreImagesListener implements View.OnClickListener {
    final FlatCustomer customer;

    RestoreImagesListener(FlatCustomer customer) {
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        // With the sequence lock on, the whole current block is restored, otherwise the selected image.
        if (customer.sequenceLockSelected){
            // The lock is read at click time, so changing it between clicks changes how much is
            // restored.
            customer.canvasWindow.restoreGroup();
        }else{
            customer.canvasWindow.resetCurrentImage();
        }
    }
}
