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
        // Mode 2 shows the selected window with its partner (1 with 2, 3 with 4). Only the first
        // time it is shown is the partner w filled, with group w items 0..3 in slots 4w+1..4w+4;
        // clearing toolEnabledFlags[w] keeps later choices.
        int window = ((customer.canvasWindow.getIndex() - 1) / 4) ^ 1;
        if (customer.toolEnabledFlags[window]) {
            customer.loadCanvasImage(window, 0, window * 4 + 1);
            customer.loadCanvasImage(window, 1, window * 4 + 2);
            customer.loadCanvasImage(window, 2, window * 4 + 3);
            customer.loadCanvasImage(window, 3, window * 4 + 4);
            customer.toolIndexes[window] = window;
            customer.toolCounts[window] = 0;
            customer.toolEnabledFlags[window] = false;
        }
        customer.canvasWindow.logStates();
        customer.windowLayoutPopup.dismiss();
        customer.windowLayoutShowing=false;
        FlatCustomer.windowLayoutRadio.setButtonDrawable(ResourceIds.a_windowlayout);
    }
}
