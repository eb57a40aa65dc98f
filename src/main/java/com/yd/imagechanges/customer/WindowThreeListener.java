/*
 * Click handler for layout mode 3. It fills the partner of the selected window, then closes the
 * window-layout popup.
 */
package com.yd.imagechanges.customer;

import android.view.View;

import com.yd.imagechanges.ResourceIds;

/**
 * 第3种窗口布局按钮的功能
 */
class WindowThreeListener implements View.OnClickListener {
    final FlatCustomer customer;
    WindowThreeListener(FlatCustomer customer) {
        this.customer = customer;
    }
    @Override
    public void onClick(View v) {
        // Layout 3 is applied on every click; it shows the selected window with its partner (1 with
        // 3, 2 with 4), filled the first time it is shown.
        customer.canvasWindow.setLayoutMode(3);
        // (getIndex() - 1) / 4 gives the selected window's index and ^ 2 switches to its partner.
        // For example, getIndex() 5 gives 1 ^ 2 = 3, and getIndex() 1 gives 0 ^ 2 = 2.
        customer.fillWindowOnce(((customer.canvasWindow.getIndex() - 1) / 4) ^ 2);
        // The dialog's open flag and the radio icon are reset together with the dismiss.
        customer.windowLayoutPopup.dismiss();
        customer.windowLayoutShowing = false;
        FlatCustomer.windowLayoutRadio.setButtonDrawable(ResourceIds.a_windowlayout);
    }
}
