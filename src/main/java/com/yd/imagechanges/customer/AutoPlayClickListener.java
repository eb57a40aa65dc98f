package com.yd.imagechanges.customer;

import android.view.View;

//播放
class AutoPlayClickListener implements View.OnClickListener {
    final FlatCustomer customer;

    AutoPlayClickListener(FlatCustomer customer) {
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        // customer.playing selects the variant used while playback is running.
        if (customer.playing){
            customer.engineView.autoPlayWhilePlaying();
        }else{
            customer.engineView.autoPlay();

        }
    }
}
