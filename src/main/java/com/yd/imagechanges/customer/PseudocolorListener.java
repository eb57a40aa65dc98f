/*
 * Function-panel click handler that toggles pseudocolor on the image customer's engine view
 * through the owning ToggleFunctionListener.
 */
package com.yd.imagechanges.customer;

import android.view.View;

class PseudocolorListener implements View.OnClickListener {
    final ToggleFunctionListener owner;

    PseudocolorListener(ToggleFunctionListener listener) {
        owner = listener;
    }

    public void onClick(View view) {
        owner.customer.engineView.togglePseudoColor();
    }
}
