/*
 * Invert button handler. It calls toggleGroupInvert when the sequence lock is on and
 * toggleCurrentInvert otherwise, and keeps no state of its own.
 */
package com.yd.imagechanges.customer;

import android.view.View;

/**
 * 模式选择
 */
class ToggleInvertListener implements View.OnClickListener {
    final FlatCustomer customer;

    ToggleInvertListener(FlatCustomer customer) {
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        // With the sequence lock on, every visible image of the current block changes.
        if (customer.sequenceLockSelected){
            customer.canvasWindow.toggleGroupInvert();
        }else{
            customer.canvasWindow.toggleCurrentInvert();

        }
    }
}
