/*
 * Click handler that passes the preset strings "40" and "350" to the FlatCustomer's
 * setLocationAndWidth.
 */
package com.yd.imagechanges.customer;

import android.view.View;

class PresetSize40x350AltListener implements View.OnClickListener {
    final FlatCustomer customer;

    PresetSize40x350AltListener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    public void onClick(View view) {
        customer.setLocationAndWidth("40", "350");
    }
}
