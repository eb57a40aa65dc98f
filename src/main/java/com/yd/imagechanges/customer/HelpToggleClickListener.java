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
        // explainSelected drives the toggle, and explainRadio's selection and drawable follow it.
        // Showing help also opens the explain dialog and logs the canvas state.
        if (customer.explainSelected){
            customer.explainSelected=false;
            FlatCustomer.explainRadio.setSelected(false);
            FlatCustomer.explainRadio.setButtonDrawable(ResourceIds.a_help);
            customer.explainDialog.dismiss();
        }else {
            customer.showExplainDialog();
            customer.explainSelected=true;
            FlatCustomer.explainRadio.setSelected(true);
            FlatCustomer.explainRadio.setButtonDrawable(ResourceIds.a_select_help);
            customer.canvasWindow.logStates();
        }
    }
}
