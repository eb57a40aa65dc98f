package com.yd.imagechanges.customer;

import android.view.View;

import com.yd.imagechanges.R;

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
        // The sequence layout is set before sequence 1 is shown. The dialog, its open flag and the
        // radio icon are then reset.
        customer.canvasWindow.setSequenceLayout(1);
        customer.canvasWindow.showSequence(1);
        customer.sequenceDialog.dismiss();
        customer.sequenceDialogOpen = false;
        FlatCustomer.sequenceWindowRadio.setButtonDrawable(R.drawable.sequencelayout);
    }
}
