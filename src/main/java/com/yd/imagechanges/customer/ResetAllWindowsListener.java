package com.yd.imagechanges.customer;

import android.view.View;

import com.yd.imagechanges.ResourceIds;

/**
 * 第4种窗口布局按钮的功能
 */
class ResetAllWindowsListener implements View.OnClickListener {
    final FlatCustomer customer;
    ResetAllWindowsListener(FlatCustomer customer) {
        this.customer = customer;
    }
    @Override
    public void onClick(View v) {
        // Layout 4 is applied first. Windows 1, 2 and 3 are restored only when window 3 is
        // flagged, and windows 1 and 2 each also need their own flag.
        customer.canvasWindow.setLayoutMode(4);
        if (customer.toolEnabledFlags[3]){
            if (customer.toolEnabledFlags[1]){
                customer.loadCanvasImage(1,0,5);
                customer.loadCanvasImage(1,1,6);
                customer.loadCanvasImage(1,2,7);
                customer.loadCanvasImage(1,3,8);
                customer.toolIndexes[1] = 1;
                customer.toolCounts[1] = 0;
                customer.toolEnabledFlags[1] = false;
            }
            if  (customer.toolEnabledFlags[2]){
                customer.loadCanvasImage(2,0,9);
                customer.loadCanvasImage(2,1,10);
                customer.loadCanvasImage(2,2,11);
                customer.loadCanvasImage(2,3,12);
                customer.toolIndexes[2] = 2;
                customer.toolCounts[2] = 0;
                customer.toolEnabledFlags[2] = false;
            }
            // Once window 3 is flagged it is always reloaded here, with slots 0 to 3 mapped to
            // values 13 to 16. It shows sequence 3 and its offset restarts at 0.
            customer.loadCanvasImage(3,0,13);
            customer.loadCanvasImage(3,1,14);
            customer.loadCanvasImage(3,2,15);
            customer.loadCanvasImage(3,3,16);
            customer.toolIndexes[3] = 3;
            customer.toolCounts[3] = 0;
            customer.toolEnabledFlags[3] = false;
        }
        // Closing happens whatever the flags are, so the dialog never stays open after a choice.
        customer.windowLayoutPopup.dismiss();
        customer.windowLayoutShowing = false;
        FlatCustomer.windowLayoutRadio.setButtonDrawable(ResourceIds.a_windowlayout);
    }
}
