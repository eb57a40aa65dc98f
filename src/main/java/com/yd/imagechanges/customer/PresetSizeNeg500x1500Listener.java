/*
 * Click handler that passes the strings "-500" and "1500" to the FlatCustomer's
 * setLocationAndWidth; the first value is negative.
 */
package com.yd.imagechanges.customer;

import android.view.View;

class PresetSizeNeg500x1500Listener implements View.OnClickListener {
    final FlatCustomer customer;

    PresetSizeNeg500x1500Listener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    public void onClick(View view) {
        customer.setLocationAndWidth("-500", "1500");
    }
}
