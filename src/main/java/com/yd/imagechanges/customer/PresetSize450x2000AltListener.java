/*
 * Click handler that passes the preset strings "450" and "2000" to the FlatCustomer's
 * setLocationAndWidth method.
 */
package com.yd.imagechanges.customer;

import android.view.View;

class PresetSize450x2000AltListener implements View.OnClickListener {
    final FlatCustomer customer;

    PresetSize450x2000AltListener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    public void onClick(View view) {
        customer.setLocationAndWidth("450", "2000");
    }
}
