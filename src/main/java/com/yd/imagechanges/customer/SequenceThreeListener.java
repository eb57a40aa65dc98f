/*
 * Click handler for the three-sequence layout button: the canvas gets three small windows, grouped
 * images are restored for three and the layout popup closes.
 */
package com.yd.imagechanges.customer;

import android.view.View;

import com.yd.imagechanges.ResourceIds;

/**
 * 3序列布局的按钮的功能
 */
class SequenceThreeListener implements View.OnClickListener {
    final FlatCustomer customer;
    SequenceThreeListener(FlatCustomer customer) {
        this.customer = customer;
    }
    @Override
    public void onClick(View v) {
        customer.canvasWindow.setSmallWindowMode(3);
        // restoreGroupImages gets the same count, 3, that setSmallWindowMode was just given.
        customer.canvasWindow.restoreGroupImages(3);
        customer.sequenceLayoutPopup.dismiss();
        customer.sequenceWindowShowing = false;
        FlatCustomer.sequenceWindowRadio.setButtonDrawable(ResourceIds.a_sequencelayout);
    }
}
