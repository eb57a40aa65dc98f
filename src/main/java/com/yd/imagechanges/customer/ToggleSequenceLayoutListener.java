/*
 * Click handler for the sequence-layout radio. It shows or hides sequenceLayoutPopup and keeps
 * FlatCustomer's showing flags, radio selection and icons in step for both layout popups.
 */
package com.yd.imagechanges.customer;

import android.view.Gravity;
import android.view.View;
import com.yd.imagechanges.ResourceIds;

/**
 * Mirrors ToggleWindowLayoutListener. It closes the window-layout popup first, then flips the
 * sequence-layout popup, so at most that one stays open.
 */
class ToggleSequenceLayoutListener implements View.OnClickListener {
    final FlatCustomer customer;

    ToggleSequenceLayoutListener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    public void onClick(View view) {
        // windowLayoutPopup is dismissed without a null check, so it must already exist before
        // this radio is first clicked.
        customer.windowLayoutPopup.dismiss();
        customer.windowLayoutShowing = false;
        FlatCustomer.windowLayoutRadio.setButtonDrawable(ResourceIds.a_windowlayout);
        // The sequenceWindowShowing flag decides the branch. The popup is dismissed only if it
        // exists and is still showing.
        if (customer.sequenceWindowShowing) {
            FlatCustomer.sequenceWindowRadio.setButtonDrawable(ResourceIds.a_sequencelayout);
            if (customer.sequenceLayoutPopup != null && customer.sequenceLayoutPopup.isShowing()) {
                customer.sequenceLayoutPopup.dismiss();
                customer.sequenceWindowShowing = false;
                FlatCustomer.sequenceWindowRadio.setSelected(false);
            }
        } else {
            // Here sequenceLayoutPopup is used without the null check of the other branch, so it
            // must exist whenever the flag is false.
            FlatCustomer.sequenceWindowRadio.setButtonDrawable(ResourceIds.a_select_sequencelayout);
            // Anchored at 400, 280 from the top-left, which is further right than the
            // window-layout popup's 270.
            customer.sequenceLayoutPopup.showAtLocation(FlatCustomer.sequenceWindowRadio, Gravity.LEFT | Gravity.TOP, 400, 280);
            customer.sequenceLayoutPopup.isShowing();
            // The flag is set only after showAtLocation, so the next click takes the closing
            // branch.
            customer.sequenceWindowShowing = true;
            FlatCustomer.sequenceWindowRadio.setSelected(true);
        }
    }
}
