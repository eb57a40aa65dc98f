/*
 * Click handler that passes the preset strings "450" and "2000" to the FlatCustomer's
 * setLocationAndWidth.
 */
package com.yd.imagechanges.customer;

import android.view.View;

class PresetSize450x2000Listener implements View.OnClickListener {
    final FlatCustomer customer;

    PresetSize450x2000Listener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    public void onClick(View view) {
        customer.setLocationAndWidth("450", "2000");
    }
}
