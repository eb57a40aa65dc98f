/*
 * Click handler that passes the preset strings "50" and "200" to the FlatCustomer's
 * setLocationAndWidth.
 */
package com.yd.imagechanges.customer;

import android.view.View;

class PresetSize50x200Listener implements View.OnClickListener {
    final FlatCustomer customer;

    PresetSize50x200Listener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    public void onClick(View view) {
        customer.setLocationAndWidth("50", "200");
    }
}
