/*
 * Click handler that empties the location and width text fields of the given FlatCustomer and
 * changes nothing else.
 */
package com.yd.imagechanges.customer;

import android.view.View;

class ClearInputListener implements View.OnClickListener {
    final FlatCustomer customer;
    ClearInputListener(FlatCustomer customer) {
        this.customer = customer;
    }
    @Override
    public void onClick(View v) {
        customer.locationEdit.setText("");
        customer.widthEdit.setText("");
    }
}
