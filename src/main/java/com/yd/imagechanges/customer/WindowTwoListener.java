/*
 * Click handler for layout mode 2. It fills the partner of the selected window, logs the canvas
 * state and closes the window-layout popup.
 */
package com.yd.imagechanges.customer;

import android.view.View;

import com.yd.imagechanges.ResourceIds;

class WindowTwoListener implements View.OnClickListener {
    final FlatCustomer customer;

    WindowTwoListener(FlatCustomer customer) {
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        customer.canvasWindow.setLayoutMode(2);
        // Mode 2 shows the selected window with its partner (1 with 2, 3 with 4).
        customer.fillWindowOnce(((customer.canvasWindow.getIndex() - 1) / 4) ^ 1);
        customer.canvasWindow.logStates();
        customer.windowLayoutPopup.dismiss();
        customer.windowLayoutShowing=false;
        FlatCustomer.windowLayoutRadio.setButtonDrawable(ResourceIds.a_windowlayout);
    }
}
