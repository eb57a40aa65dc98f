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
        customer.canvasWindow.setLayoutMode(2);
        // Mode 2 uses block 1, which is slots 5..8. Only the first confirm fills it with group 1
        // items 0..3; clearing toolEnabledFlags[1] keeps later choices.
        if (customer.toolEnabledFlags[1]) {
            customer.loadCanvasImage(1, 0, 5);
            customer.loadCanvasImage(1, 1, 6);
            customer.loadCanvasImage(1, 2, 7);
            customer.loadCanvasImage(1, 3, 8);
            customer.toolIndexes[1] = 1;
            customer.toolCounts[1] = 0;
            customer.toolEnabledFlags[1] = false;
        }
        customer.canvasWindow.logStates();
        customer.windowLayoutPopup.dismiss();
        customer.windowLayoutShowing=false;
        FlatCustomer.windowLayoutRadio.setButtonDrawable(ResourceIds.a_windowlayout);
    }
}
