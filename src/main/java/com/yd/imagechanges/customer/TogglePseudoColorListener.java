/*
 * Click handler that switches pseudo-color in FlatCustomer's canvasWindow, either for the whole
 * group or only for the current image, depending on sequenceLockSelected.
 */
package com.yd.imagechanges.customer;

import android.view.View;

//播放
class TogglePseudoColorListener implements View.OnClickListener {
    final FlatCustomer customer;

    TogglePseudoColorListener(FlatCustomer customer) {
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        // With the sequence lock on, every visible image of the current block changes.
        if (customer.sequenceLockSelected){
            customer.canvasWindow.toggleGroupPseudoColor();
        }else{
            customer.canvasWindow.toggleCurrentPseudoColor();

        }
    }
}
