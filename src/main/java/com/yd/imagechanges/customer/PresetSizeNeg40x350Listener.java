/*
 * Click handler that passes the strings "-40" and "350" to the FlatCustomer's setLocationAndWidth;
 * the first value is negative.
 */
package com.yd.imagechanges.customer;

import android.view.View;

class PresetSizeNeg40x350Listener implements View.OnClickListener {
    final FlatCustomer customer;

    PresetSizeNeg40x350Listener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    public void onClick(View view) {
        customer.setLocationAndWidth("-40", "350");
    }
}
