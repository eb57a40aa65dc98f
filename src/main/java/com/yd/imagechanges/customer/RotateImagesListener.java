/*
 * Rotate button handler that forwards to the canvas window: rotateGroupImages when the sequence
 * lock is on, otherwise rotateCurrentImage.
 */
package com.yd.imagechanges.customer;

import android.view.View;

class RotateImagesListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so every click reads its state from the same FlatCustomer.
     */
    final FlatCustomer customer;

    RotateImagesListener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    /**
     * Reads sequenceLockSelected without changing it, so the rotation covers whatever the lock state
     * last set: the whole current block or only the selected image.
     */
    public void onClick(View view) {
        if (customer.sequenceLockSelected) {
            customer.canvasWindow.rotateGroupImages();
        } else {
            customer.canvasWindow.rotateCurrentImage();
        }
    }
}
