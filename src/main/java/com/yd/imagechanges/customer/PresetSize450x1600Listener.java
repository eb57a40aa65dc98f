/*
 * Click handler that passes the preset strings "450" and "1600" to the FlatCustomer's
 * setLocationAndWidth.
 */
package com.yd.imagechanges.customer;

import android.view.View;

class PresetSize450x1600Listener implements View.OnClickListener {
    final FlatCustomer customer;

    PresetSize450x1600Listener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    public void onClick(View view) {
        customer.setLocationAndWidth("450", "1600");
    }
}
