package com.yd.imagechanges.customer;

import android.view.View;

import com.yd.imagechanges.ResourceIds;

//切换控制框
class PanelToggleClickListener implements View.OnClickListener {
    final FlatCustomer customer;

    PanelToggleClickListener(FlatCustomer customer) {
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        // panelShown mirrors hintShowLayout's visibility. Each time the panel is shown, new prev and
        // next listeners replace the earlier ones.
        if (customer.panelShown){
            customer.hintShowLayout.setVisibility(View.INVISIBLE);
            customer.panelShown=false;
            customer.loadButton.setBackgroundResource(ResourceIds.a_open);
        }else{
            customer.hintShowLayout.setVisibility(View.VISIBLE);
            customer.panelShown=true;
            customer.loadButton.setBackgroundResource(ResourceIds.a_close);
            customer.lastButton.setOnClickListener(new PrevImageClickListener(this));

            customer.nextButton.setOnClickListener(new NextImageClickListener(this));
        }
    }
}
