/*
 * Click handler for the drag button. It first turns move mode off in the flag, the canvas window's
 * scroll adjustment and the move button's drawable. It then flips drag mode and its drawable, and
 * finally tells the canvas window to toggle dragging.
 */
package com.yd.imagechanges.customer;

import android.view.View;
import com.yd.imagechanges.ResourceIds;

class ToggleDragListener implements View.OnClickListener {
    final FlatCustomer customer;

    ToggleDragListener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    /**
     * Always clears the move selection before flipping drag, so move and drag are never both
     * selected after this click.
     */
    public void onClick(View view) {
        FlatCustomer.scrollWindowRadio.setSelected(false);
        customer.moveSelected = false;
        // Move mode is switched off in both the flag and the canvas window, so the two agree even
        // if move was already off.
        customer.canvasWindow.setScrollAdjustWindow(false);
        FlatCustomer.scrollWindowRadio.setButtonDrawable(ResourceIds.a_move);
        if (customer.dragSelected) {
            FlatCustomer.dragRadio.setButtonDrawable(ResourceIds.a_drag);
            FlatCustomer.dragRadio.setSelected(false);
            customer.dragSelected = false;
        } else {
            FlatCustomer.dragRadio.setSelected(true);
            customer.dragSelected = true;
            FlatCustomer.dragRadio.setButtonDrawable(ResourceIds.a_select_drag);
        }
        // Runs after dragSelected holds its new value.
        customer.canvasWindow.toggleCanDrag();
    }
}
