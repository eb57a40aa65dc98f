package com.yd.imagechanges.customer;

import android.view.View;
import com.yd.imagechanges.ResourceIds;

class ToggleAdjustWindowListener implements View.OnClickListener {
    final FlatCustomer customer;

    ToggleAdjustWindowListener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    /**
     * Deselecting dismisses the accurate-window popup. Selecting updates the radio first and then
     * opens the popup through showAdjustWindow.
     */
    public void onClick(View view) {
        if (customer.adjustWindowSelected) {
            FlatCustomer.adjustWindowRadio.setSelected(false);
            customer.adjustWindowSelected = false;
            customer.accurateWindowDialog.dismiss();
            FlatCustomer.adjustWindowRadio.setButtonDrawable(ResourceIds.a_adjustwindow);
            return;
        }
        FlatCustomer.adjustWindowRadio.setSelected(true);
        customer.adjustWindowSelected = true;
        FlatCustomer.adjustWindowRadio.setButtonDrawable(ResourceIds.a_select_adjust_window);
        customer.showAdjustWindow();
    }
}
