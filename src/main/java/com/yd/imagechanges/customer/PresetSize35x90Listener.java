/*
 * Click handler that passes the preset strings "35" and "90" to the FlatCustomer's
 * setLocationAndWidth.
 */
package com.yd.imagechanges.customer;

import android.view.View;

class PresetSize35x90Listener implements View.OnClickListener {
    final FlatCustomer customer;

    PresetSize35x90Listener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    public void onClick(View view) {
        customer.setLocationAndWidth("35", "90");
    }
}
