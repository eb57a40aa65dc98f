/*
 * Click handler for the one-sequence layout button: it switches the canvas to a single small
 * window, restores its grouped images and closes the layout popup.
 */
package com.yd.imagechanges.customer;

import android.view.View;

import com.yd.imagechanges.ResourceIds;

/**
 *  1序列布局按钮的功能
 */
 class SequenceOneListener implements View.OnClickListener {
    final FlatCustomer customer;
    SequenceOneListener(FlatCustomer customer) {
        this.customer = customer;
    }
    @Override
    public void onClick(View v) {
        customer.canvasWindow.setSmallWindowMode(1);
        customer.canvasWindow.restoreGroupImages(1);
        customer.sequenceLayoutPopup.dismiss();
        // The flag is cleared together with the dismiss, so the stored state matches the closed
        // popup.
        customer.sequenceWindowShowing = false;
        FlatCustomer.sequenceWindowRadio.setButtonDrawable(ResourceIds.a_sequencelayout);
    }
}
