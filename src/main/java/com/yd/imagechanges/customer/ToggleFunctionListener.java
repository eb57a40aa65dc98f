/*
 * Click handler for the image customer's function radio that opens or closes the function panel.
 * When opening, it wires each tool button in that panel to a small listener, and those listeners
 * reach the engine view through this object's customer field. The panel state lives in
 * functionPanelShown and picturePanelShown, which are shared with ToggleMainPicListener.
 */
package com.yd.imagechanges.customer;

import android.graphics.Color;
import android.view.View;
import com.yd.imagechanges.IdRes;
import com.yd.imagechanges.ResourceIds;

class ToggleFunctionListener implements View.OnClickListener {
    final ImageCustomer customer;

    ToggleFunctionListener(ImageCustomer imageCustomer) {
        customer = imageCustomer;
    }

    /**
     * functionPanelShown tracks the function panel, as in ToggleMainPicListener. The
     * two panels never show together, and closing hides both.
     */
    public void onClick(View view) {
        // The picture radio goes back to its unselected drawable on every click, because both
        // branches leave the picture panel hidden.
        customer.pictureRadio.setButtonDrawable(ResourceIds.m_pic);
        if (customer.functionPanelShown) {
            customer.functionRadio.setSelected(false);
            customer.pictureRadio.setSelected(false);
            customer.functionRadio.setButtonDrawable(ResourceIds.m_function);
            customer.functionLayout.setVisibility(View.INVISIBLE);
            customer.pictureLayout.setVisibility(View.INVISIBLE);
            customer.functionPanelShown = false;
            customer.picturePanelShown = false;
        } else {
            customer.functionRadio.setSelected(true);
            customer.pictureRadio.setSelected(false);
            customer.functionRadio.setButtonDrawable(ResourceIds.m_s_function);
            // The panel's background is set to opaque white each time it opens.
            customer.functionLayout.setBackgroundColor(Color.rgb(255, 255, 255));
            customer.pictureLayout.setVisibility(View.INVISIBLE);
            customer.functionLayout.setVisibility(View.VISIBLE);
            customer.functionPanelShown = true;
            customer.picturePanelShown = false;
            // The listeners are created again on every opening. setOnClickListener replaces the
            // earlier listener, so each button keeps only one handler. If the layout lacks an id,
            // findViewById returns null and the next call throws NullPointerException.
            View functionButton = customer.functionLayout.findViewById(IdRes.customer_view_iv_rotate);
            functionButton.setOnClickListener(new RotateListener(this));
            functionButton = customer.functionLayout.findViewById(IdRes.customer_view_iv_pseudocolor);
            functionButton.setOnClickListener(new PseudocolorListener(this));
            functionButton = customer.functionLayout.findViewById(IdRes.customer_view_iv_invert);
            functionButton.setOnClickListener(new InvertListener(this));
            functionButton = customer.functionLayout.findViewById(IdRes.customer_view_iv_drag);
            functionButton.setOnClickListener(new DragListener(this));
            functionButton = customer.functionLayout.findViewById(IdRes.customer_view_iv_restore);
            functionButton.setOnClickListener(new RestoreListener(this));
        }
    }
}
