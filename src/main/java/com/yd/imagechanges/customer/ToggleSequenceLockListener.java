/*
 * Toggles sequence lock on the FlatCustomer and passes the new state on to its canvas window.
 */
package com.yd.imagechanges.customer;

import android.view.View;
import com.yd.imagechanges.ResourceIds;

class ToggleSequenceLockListener implements View.OnClickListener {
    final FlatCustomer customer;

    ToggleSequenceLockListener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    /**
     * Flips sequenceLockSelected and keeps the radio's selection and drawable in step with it.
     */
    public void onClick(View view) {
        if (customer.sequenceLockSelected) {
            FlatCustomer.sequenceLockRadio.setSelected(false);
            customer.sequenceLockSelected = false;
            FlatCustomer.sequenceLockRadio.setButtonDrawable(ResourceIds.a_sequencelock);
        } else {
            FlatCustomer.sequenceLockRadio.setSelected(true);
            customer.sequenceLockSelected = true;
            FlatCustomer.sequenceLockRadio.setButtonDrawable(ResourceIds.a_select_sequencelock);
        }
        // This runs after either branch, so the canvas window receives the value just stored.
        // sequenceLockRadio is static on FlatCustomer, so every instance shares it.
        customer.canvasWindow.setIsSequenceLock(customer.sequenceLockSelected);
    }
}
