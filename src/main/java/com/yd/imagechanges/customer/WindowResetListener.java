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
        // Layout 3 is applied on every click; it shows the selected window with its partner (1 with
        // 3, 2 with 4). The partner block is loaded only while its flag is set, and clearing that
        // flag makes the next click skip the block.
        customer.canvasWindow.setLayoutMode(3);
        int window = ((customer.canvasWindow.getIndex() - 1) / 4) ^ 2;
        if (customer.toolEnabledFlags[window]){
            customer.loadCanvasImage(window,0,window*4+1);
            customer.loadCanvasImage(window,1,window*4+2);
            customer.loadCanvasImage(window,2,window*4+3);
            customer.loadCanvasImage(window,3,window*4+4);
            customer.toolIndexes[window] = window;
            customer.toolCounts[window] = 0;
            customer.toolEnabledFlags[window] = false;
        }
        // The dialog's open flag and the radio icon are reset together with the dismiss.
        customer.windowLayoutPopup.dismiss();
        customer.windowLayoutShowing = false;
        FlatCustomer.windowLayoutRadio.setButtonDrawable(ResourceIds.a_windowlayout);
    }
}
