/*
 * Click handler that passes the preset strings "40" and "85" to the FlatCustomer's
 * setLocationAndWidth.
 */
package com.yd.imagechanges.customer;

import android.view.View;

class PresetSize40x85Listener implements View.OnClickListener {
    final FlatCustomer customer;

    PresetSize40x85Listener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    public void onClick(View view) {
        customer.setLocationAndWidth("40", "85");
    }
}
