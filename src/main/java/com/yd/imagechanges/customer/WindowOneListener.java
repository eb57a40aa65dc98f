/*
 * Click handler for the single-window layout. Unlike the other layout buttons, it fills no window
 * before it closes the layout popup.
 */
package com.yd.imagechanges.customer;

import android.view.View;

import com.yd.imagechanges.ResourceIds;

class WindowOneListener implements View.OnClickListener {
    final FlatCustomer customer;

    WindowOneListener(FlatCustomer customer) {
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        // Window one selects layout mode 1, closes the dialog and resets the flag and the radio
        // drawable.
        customer.canvasWindow.setLayoutMode(1);
        customer.windowLayoutPopup.dismiss();
        // Cleared so that the next click on the window-layout radio opens the popup again.
        customer.windowLayoutShowing=false;
        FlatCustomer.windowLayoutRadio.setButtonDrawable(ResourceIds.a_windowlayout);
    }
}
