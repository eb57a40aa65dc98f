package com.yd.imagechanges.customer;

import android.view.View;

import com.yd.imagechanges.ResourceIds;

/**
 * 第3种窗口布局按钮的功能
 */
class WindowResetListener implements View.OnClickListener {
    final FlatCustomer customer;
    WindowResetListener(FlatCustomer customer) {
        this.customer = customer;
    }
    @Override
    public void onClick(View v) {
        // Layout 3 is applied on every click. Window 2 is reloaded only while its selected flag is
        // set, and clearing that flag makes the next click skip the block.
        customer.canvasWindow.setLayoutMode(3);
        if (customer.toolEnabledFlags[2]){
            customer.loadCanvasImage(2,0,9);
            customer.loadCanvasImage(2,1,10);
            customer.loadCanvasImage(2,2,11);
            customer.loadCanvasImage(2,3,12);
            customer.toolIndexes[2] = 2;
            customer.toolCounts[2] = 0;
            customer.toolEnabledFlags[2] = false;
        }
        // The dialog's open flag and the radio icon are reset together with the dismiss.
        customer.windowLayoutPopup.dismiss();
        customer.windowLayoutShowing = false;
        FlatCustomer.windowLayoutRadio.setButtonDrawable(ResourceIds.a_windowlayout);
    }
}
