/*
 * Click handler for the move radio. It first forces drag mode off in the radio, in the flag and in
 * the canvas. It then flips moveSelected together with the radio's selected state and icon, and
 * finally has the canvas toggle scroll adjustment. The radios are static fields of FlatCustomer,
 * while the flags belong to the instance passed in.
 */
package com.yd.imagechanges.customer;

import android.view.View;
import com.yd.imagechanges.ResourceIds;

class ToggleScrollWindowListener implements View.OnClickListener {
    final FlatCustomer customer;

    ToggleScrollWindowListener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    /**
     * Always clears drag and disables dragging in the engine before flipping move, so the two are
     * never both set afterwards.
     */
    public void onClick(View view) {
        FlatCustomer.dragRadio.setSelected(false);
        FlatCustomer.dragRadio.setButtonDrawable(ResourceIds.a_drag);
        customer.canvasWindow.setCanDrag(false);
        customer.dragSelected = false;
        // Selected state, flag and drawable are changed together in each branch so they never
        // disagree.
        if (customer.moveSelected) {
            FlatCustomer.scrollWindowRadio.setSelected(false);
            customer.moveSelected = false;
            FlatCustomer.scrollWindowRadio.setButtonDrawable(ResourceIds.a_move);
        } else {
            FlatCustomer.scrollWindowRadio.setSelected(true);
            customer.moveSelected = true;
            FlatCustomer.scrollWindowRadio.setButtonDrawable(ResourceIds.a_select_move);
        }
        // Runs after moveSelected holds its new value.
        customer.canvasWindow.toggleScrollAdjust();
    }
}
