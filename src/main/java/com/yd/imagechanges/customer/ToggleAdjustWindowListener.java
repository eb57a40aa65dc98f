/*
 * Toggles the FlatCustomer's accurate-window mode. accurateSelected decides the branch, and the
 * radio's selection and button drawable are set to match it.
 */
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
     * opens the popup through showAccurateWindowDialog.
     */
    public void onClick(View view) {
        // If DismissAdjustWindowListener closed the popup, accurateSelected is still true, so the
        // next click lands here and deselects instead of reopening the popup.
        if (customer.accurateSelected) {
            // accurateWindowRadio is static on FlatCustomer, so every instance updates the same
            // radio.
            FlatCustomer.accurateWindowRadio.setSelected(false);
            customer.accurateSelected = false;
            customer.accurateWindowDialog.dismiss();
            FlatCustomer.accurateWindowRadio.setButtonDrawable(ResourceIds.a_adjustwindow);
            return;
        }
        FlatCustomer.accurateWindowRadio.setSelected(true);
        customer.accurateSelected = true;
        FlatCustomer.accurateWindowRadio.setButtonDrawable(ResourceIds.a_select_adjust_window);
        customer.showAccurateWindowDialog();
    }
}
