package com.yd.imagechanges.customer;

import android.view.View;

import com.yd.imagechanges.ResourceIds;

class DialogConfirmClickListener implements View.OnClickListener {
    final FlatCustomer customer;

    DialogConfirmClickListener(FlatCustomer customer) {
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        customer.engineView.setLayoutMode(2);
        // Mode 2 uses block 1, which is slots 5..8. Only the first confirm fills it with group 1
        // items 0..3; clearing batchPending[1] keeps later choices.
        if (customer.batchPending[1]) {
            customer.showImage(1, 0, 5);
            customer.showImage(1, 1, 6);
            customer.showImage(1, 2, 7);
            customer.showImage(1, 3, 8);
            customer.groupIndexes[1] = 1;
            customer.itemOffsets[1] = 0;
            customer.batchPending[1] = false;
        }
        customer.engineView.refresh();
        customer.layoutDialog.dismiss();
        customer.layoutDialogShown=false;
        FlatCustomer.windowLayoutRadio.setButtonDrawable(ResourceIds.a_windowlayout);
    }
}
