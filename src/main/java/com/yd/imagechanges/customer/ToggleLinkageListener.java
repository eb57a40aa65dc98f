/*
 * Linkage button handler that flips customer.linkageSelected and makes the shared static
 * linkageRadio match it. Unlike the drag button, it calls nothing on the canvas window, so the
 * flag has effect only where other code reads it.
 */
package com.yd.imagechanges.customer;

import android.view.View;
import com.yd.imagechanges.ResourceIds;

class ToggleLinkageListener implements View.OnClickListener {
    final FlatCustomer customer;

    ToggleLinkageListener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    /**
     * Flips linkageSelected. The radio's selection and drawable always follow the new value, and the
     * a_select_ drawable marks the selected state.
     */
    public void onClick(View view) {
        if (customer.linkageSelected) {
            FlatCustomer.linkageRadio.setSelected(false);
            customer.linkageSelected = false;
            FlatCustomer.linkageRadio.setButtonDrawable(ResourceIds.a_ganad);
            // The early return makes the select steps below run only when linkage was off before
            // the click.
            return;
        }
        FlatCustomer.linkageRadio.setSelected(true);
        customer.linkageSelected = true;
        FlatCustomer.linkageRadio.setButtonDrawable(ResourceIds.a_select_ganad);
    }
}
