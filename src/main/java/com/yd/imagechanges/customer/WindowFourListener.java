/*
 * Click handler for the four-window layout. It sets canvas mode 4, calls
 * FlatCustomer.fillWindowOnce for the three other windows, then closes the window-layout popup and
 * resets its flag and icon.
 */
package com.yd.imagechanges.customer;

import android.view.View;

import com.yd.imagechanges.ResourceIds;

/**
 * 第4种窗口布局按钮的功能
 */
class WindowFourListener implements View.OnClickListener {
    final FlatCustomer customer;
    WindowFourListener(FlatCustomer customer) {
        this.customer = customer;
    }
    @Override
    public void onClick(View v) {
        // Layout 4 is applied first; each of windows 2, 3 and 4 that no layout has shown yet is filled
        // with its own sequence.
        customer.canvasWindow.setLayoutMode(4);
        // Index 0, the first window, is never passed, so its content is left as it is.
        customer.fillWindowOnce(1);
        customer.fillWindowOnce(2);
        customer.fillWindowOnce(3);
        // Closing happens whatever the flags are, so the dialog never stays open after a choice.
        customer.windowLayoutPopup.dismiss();
        customer.windowLayoutShowing = false;
        FlatCustomer.windowLayoutRadio.setButtonDrawable(ResourceIds.a_windowlayout);
    }
}
