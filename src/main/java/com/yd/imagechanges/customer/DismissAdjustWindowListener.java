package com.yd.imagechanges.customer;

import android.view.View;

class DismissAdjustWindowListener implements View.OnClickListener {
    final FlatCustomer customer;

    DismissAdjustWindowListener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    /**
     * Only hides the popup. accurateSelected and the radio keep their state.
     */
    public void onClick(View view) {
        customer.accurateWindowDialog.dismiss();
    }
}
