/*
 * Function-panel click handler that calls refresh on the image customer's engine view through the
 * owning ToggleFunctionListener.
 */
package com.yd.imagechanges.customer;

import android.view.View;

class RestoreListener implements View.OnClickListener {
    final ToggleFunctionListener owner;

    RestoreListener(ToggleFunctionListener listener) {
        owner = listener;
    }

    public void onClick(View view) {
        owner.customer.engineView.refresh();
    }
}
