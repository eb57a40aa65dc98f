package com.yd.imagechanges.customer;

import android.view.View;

import com.yd.imagechanges.R;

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
        customer.canvasWindow.setWindowLayout(4);
        if (customer.windowSelected[3]){
            if (customer.windowSelected[1]){
                customer.setPicWindow(1,0,5);
                customer.setPicWindow(1,1,6);
                customer.setPicWindow(1,2,7);
                customer.setPicWindow(1,3,8);
                customer.windowMode[1] = 1;
                customer.windowPhase[1] = 0;
                customer.windowSelected[1] = false;
            }
            if  (customer.windowSelected[2]){
                customer.setPicWindow(2,0,9);
                customer.setPicWindow(2,1,10);
                customer.setPicWindow(2,2,11);
                customer.setPicWindow(2,3,12);
                customer.windowMode[2] = 2;
                customer.windowPhase[2] = 0;
                customer.windowSelected[2] = false;
            }
            // Once window 3 is flagged it is always reloaded here, with slots 0 to 3 mapped to
            // values 13 to 16. Its mode equals its index and its phase restarts at 0.
            customer.setPicWindow(3,0,13);
            customer.setPicWindow(3,1,14);
            customer.setPicWindow(3,2,15);
            customer.setPicWindow(3,3,16);
            customer.windowMode[3] = 3;
            customer.windowPhase[3] = 0;
            customer.windowSelected[3] = false;
        }
        // Closing happens whatever the flags are, so the dialog never stays open after a choice.
        customer.windowDialog.dismiss();
        customer.windowDialogOpen = false;
        FlatCustomer.windowLayoutRadio.setButtonDrawable(R.drawable.windowlayout);
    }
}
