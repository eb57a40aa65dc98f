/*
 * Click handler for the window-layout radio: the same steps as ToggleSequenceLayoutListener with
 * the two popups swapped. The WindowOneListener to WindowFourListener handlers also dismiss
 * windowLayoutPopup and clear windowLayoutShowing once a layout is chosen.
 */
package com.yd.imagechanges.customer;

import android.view.Gravity;
import android.view.View;
import com.yd.imagechanges.ResourceIds;

/**
 * Closes the sequence-layout popup first, then flips the window-layout popup. After a click, at
 * most the window-layout popup can still be open.
 */
class ToggleWindowLayoutListener implements View.OnClickListener {
    final FlatCustomer customer;

    ToggleWindowLayoutListener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    public void onClick(View view) {
        // sequenceLayoutPopup is dismissed without a null check, so it must already exist before
        // this radio is first clicked.
        customer.sequenceLayoutPopup.dismiss();
        customer.sequenceWindowShowing = false;
        FlatCustomer.sequenceWindowRadio.setButtonDrawable(ResourceIds.a_sequencelayout);
        // The windowLayoutShowing flag decides the branch. The popup is dismissed only if it
        // exists and is still showing.
        if (customer.windowLayoutShowing) {
            FlatCustomer.windowLayoutRadio.setButtonDrawable(ResourceIds.a_windowlayout);
            if (customer.windowLayoutPopup != null && customer.windowLayoutPopup.isShowing()) {
                customer.windowLayoutPopup.dismiss();
                customer.windowLayoutShowing = false;
                FlatCustomer.windowLayoutRadio.setSelected(false);
            }
        } else {
            // Here windowLayoutPopup is used without the null check of the other branch, so it
            // must exist whenever the flag is false.
            FlatCustomer.windowLayoutRadio.setButtonDrawable(ResourceIds.a_select_windowlayout);
            // The offsets 270 and 280 are measured from the top-left of the window that holds the
            // radio button.
            customer.windowLayoutPopup.showAtLocation(FlatCustomer.windowLayoutRadio, Gravity.LEFT | Gravity.TOP, 270, 280);
            customer.windowLayoutPopup.isShowing();
            // This is the flag that the layout-choice handlers reset to false after they dismiss
            // the popup.
            customer.windowLayoutShowing = true;
            FlatCustomer.windowLayoutRadio.setSelected(true);
        }
    }
}
