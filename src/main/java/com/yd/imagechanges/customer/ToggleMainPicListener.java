/*
 * Click handler for the image customer's picture radio that opens or closes the picture panel. It
 * keeps both radios' selection and drawables, and both panel flags, matching what is visible.
 */
package com.yd.imagechanges.customer;

import android.graphics.Color;
import android.view.View;
import com.yd.imagechanges.ResourceIds;

class ToggleMainPicListener implements View.OnClickListener {

    final ImageCustomer customer;

    ToggleMainPicListener(ImageCustomer imageCustomer) {
        customer = imageCustomer;
    }

    /**
     * picturePanelShown tracks the picture panel. Opening it hides the function panel and
     * clears functionPanelShown, so at most one panel is visible; closing it hides both.
     */
    public void onClick(View view) {
        // The function radio goes back to its unselected drawable on every click, because both
        // branches leave the function panel hidden.
        customer.functionRadio.setButtonDrawable(ResourceIds.m_function);
        if (customer.picturePanelShown) {
            customer.pictureRadio.setSelected(false);
            customer.functionRadio.setSelected(false);
            customer.pictureRadio.setButtonDrawable(ResourceIds.m_pic);
            customer.pictureLayout.setVisibility(View.INVISIBLE);
            customer.functionLayout.setVisibility(View.INVISIBLE);
            customer.picturePanelShown = false;
            customer.functionPanelShown = false;
            return;
        }
        customer.pictureRadio.setSelected(true);
        customer.functionRadio.setSelected(false);
        customer.pictureRadio.setButtonDrawable(ResourceIds.m_s_pic);
        // The panel's background is set to opaque white, rgb(255, 255, 255), each time it opens.
        customer.pictureLayout.setBackgroundColor(Color.rgb(255, 255, 255));
        customer.functionLayout.setVisibility(View.INVISIBLE);
        customer.pictureLayout.setVisibility(View.VISIBLE);
        customer.picturePanelShown = true;
        customer.functionPanelShown = false;
    }
}
