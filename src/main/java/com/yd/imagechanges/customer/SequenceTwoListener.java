/*
 * Click handler for the two-sequence layout button: it sets two small windows, restores grouped
 * images for two and closes the layout popup.
 */
package com.yd.imagechanges.customer;

import android.view.View;

import com.yd.imagechanges.ResourceIds;

/**
 * 2序列布局按钮的功能
 */
class SequenceTwoListener implements View.OnClickListener {
    final FlatCustomer customer;
    SequenceTwoListener(FlatCustomer customer) {
        this.customer = customer;
    }
    @Override
    public void onClick(View v) {
        customer.canvasWindow.setSmallWindowMode(2);
        customer.canvasWindow.restoreGroupImages(2);
        customer.sequenceLayoutPopup.dismiss();
        customer.sequenceWindowShowing = false;
        // The button icon is reset to the same layout drawable that all four layout listeners use.
        FlatCustomer.sequenceWindowRadio.setButtonDrawable(ResourceIds.a_sequencelayout);
    }
}
