package com.yd.imagechanges.customer;

import android.view.View;

//启停按钮
class StartStopClickListener implements View.OnClickListener {
    final FlatCustomer customer;

    StartStopClickListener(FlatCustomer customer) {
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        // customer.playing decides whether this button stops or starts the engine view.
        if (customer.playing){
            customer.engineView.stop();
        }else{
            customer.engineView.start();
        }
    }
}
