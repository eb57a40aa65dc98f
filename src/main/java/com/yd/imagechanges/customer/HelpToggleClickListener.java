package com.yd.imagechanges.customer;

import android.view.View;

import com.yd.imagechanges.ResourceIds;

class HelpToggleClickListener implements View.OnClickListener {
    final FlatCustomer customer;

    HelpToggleClickListener(FlatCustomer customer) {
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        // helpShown drives the toggle, and helpRadio's selection and drawable follow it. Showing
        // help also opens the bluetooth dialog and refreshes the engine view.
        if (customer.helpShown){
            customer.helpShown=false;
            FlatCustomer.helpRadio.setSelected(false);
            FlatCustomer.helpRadio.setButtonDrawable(ResourceIds.a_help);
            customer.helpDialog.dismiss();
        }else {
            customer.bluetoothDialog();
            customer.helpShown=true;
            FlatCustomer.helpRadio.setSelected(true);
            FlatCustomer.helpRadio.setButtonDrawable(ResourceIds.a_select_help);
            customer.engineView.refresh();
        }
    }
}
