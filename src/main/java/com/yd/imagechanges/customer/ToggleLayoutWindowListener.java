package com.yd.imagechanges.customer;

import android.view.Gravity;
import android.view.View;
import com.yd.imagechanges.ResourceIds;

/**
 * Mirrors ToggleSequenceWindowListener. It closes the window-layout popup first, then flips the
 * sequence-layout popup, so at most that one stays open.
 */
class ToggleLayoutWindowListener implements View.OnClickListener {
    final FlatCustomer customer;

    ToggleLayoutWindowListener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    public void onClick(View view) {
        customer.windowLayoutDialog.dismiss();
        customer.windowLayoutShowing = false;
        FlatCustomer.windowLayoutRadio.setButtonDrawable(ResourceIds.a_windowlayout);
        // The sequenceWindowShowing flag decides the branch. The popup is dismissed only if it
        // exists and is still showing.
        if (customer.sequenceWindowShowing) {
            FlatCustomer.sequenceLayoutRadio.setButtonDrawable(ResourceIds.a_sequencelayout);
            if (customer.sequenceLayoutDialog != null && customer.sequenceLayoutDialog.isShowing()) {
                customer.sequenceLayoutDialog.dismiss();
                customer.sequenceWindowShowing = false;
                FlatCustomer.sequenceLayoutRadio.setSelected(false);
            }
        } else {
            FlatCustomer.sequenceLayoutRadio.setButtonDrawable(ResourceIds.a_select_sequencelayout);
            // Anchored at 400, 280 from the top-left, which is further right than the
            // window-layout popup's 270.
            customer.sequenceLayoutDialog.showAtLocation(FlatCustomer.sequenceLayoutRadio, Gravity.LEFT | Gravity.TOP, 400, 280);
            customer.sequenceLayoutDialog.isShowing();
            customer.sequenceWindowShowing = true;
            FlatCustomer.sequenceLayoutRadio.setSelected(true);
        }
    }
}
