package com.yd.imagechanges.customer;

import android.view.View;

/**
 * 模式选择
 */
class ViewModeClickListener implements View.OnClickListener {
    final FlatCustomer customer;

    ViewModeClickListener(FlatCustomer customer) {
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        // customer.playing selects the variant used while playback is running.
        if (customer.playing){
            customer.engineView.switchModeWhilePlaying();
        }else{
            customer.engineView.switchMode();

        }
    }
}
