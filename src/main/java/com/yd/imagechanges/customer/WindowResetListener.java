package com.yd.imagechanges.customer;

import android.view.View;

import com.yd.imagechanges.R;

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
        customer.canvasWindow.setWindowLayout(3);
        if (customer.windowSelected[2]){
            customer.setPicWindow(2,0,9);
            customer.setPicWindow(2,1,10);
            customer.setPicWindow(2,2,11);
            customer.setPicWindow(2,3,12);
            customer.windowMode[2] = 2;
            customer.windowPhase[2] = 0;
            customer.windowSelected[2] = false;
        }
        // The dialog's open flag and the radio icon are reset together with the dismiss.
        customer.windowDialog.dismiss();
        customer.windowDialogOpen = false;
        FlatCustomer.windowLayoutRadio.setButtonDrawable(R.drawable.windowlayout);
    }
}
