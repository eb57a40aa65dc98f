package com.yd.imagechanges.customer;

import android.view.View;

class ToggleSequenceModeListener implements View.OnClickListener {
    final FlatCustomer customer;

    ToggleSequenceModeListener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    /**
     * Reads sequenceLockSelected without changing it, so the mode follows whatever lock state was last
     * set.
     */
    public void onClick(View view) {
        if (customer.sequenceLockSelected) {
            customer.canvasWindow.rotateGroupImages();
        } else {
            customer.canvasWindow.rotateCurrentImage();
        }
    }
}
