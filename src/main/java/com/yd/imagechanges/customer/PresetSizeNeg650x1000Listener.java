/*
 * Click handler that passes the strings "-650" and "1000" to the FlatCustomer's
 * setLocationAndWidth; the first value is negative.
 */
package com.yd.imagechanges.customer;

import android.view.View;

class PresetSizeNeg650x1000Listener implements View.OnClickListener {
    final FlatCustomer customer;

    PresetSizeNeg650x1000Listener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    public void onClick(View view) {
        customer.setLocationAndWidth("-650", "1000");
    }
}
