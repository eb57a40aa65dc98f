package com.yd.imagechanges.customer;

import android.view.View;
import com.yd.imagechanges.ResourceIds;

class ToggleGanadListener implements View.OnClickListener {
    final FlatCustomer customer;

    ToggleGanadListener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    /**
     * Flips ganadSelected. The radio's selection and drawable always follow the new value, and the
     * a_select_ drawable marks the selected state.
     */
    public void onClick(View view) {
        if (customer.ganadSelected) {
            FlatCustomer.ganadRadio.setSelected(false);
            customer.ganadSelected = false;
            FlatCustomer.ganadRadio.setButtonDrawable(ResourceIds.a_ganad);
            return;
        }
        FlatCustomer.ganadRadio.setSelected(true);
        customer.ganadSelected = true;
        FlatCustomer.ganadRadio.setButtonDrawable(ResourceIds.a_select_ganad);
    }
}
