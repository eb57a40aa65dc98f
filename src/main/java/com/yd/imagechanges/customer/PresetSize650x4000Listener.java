/*
 * Click handler that passes the preset strings "650" and "4000" to the FlatCustomer's
 * setLocationAndWidth.
 */
package com.yd.imagechanges.customer;

import android.view.View;

class PresetSize650x4000Listener implements View.OnClickListener {
    final FlatCustomer customer;

    PresetSize650x4000Listener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    public void onClick(View view) {
        customer.setLocationAndWidth("650", "4000");
    }
}
