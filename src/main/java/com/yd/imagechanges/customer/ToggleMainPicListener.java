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
     * isLoaded tracks whether the picture panel is open. Opening it hides the function panel and
     * clears isLoading, so at most one panel is visible; closing it hides both.
     */
    public void onClick(View view) {
        // The function button returns to its plain drawable on every click, in either branch.
        customer.functionRadio.setButtonDrawable(ResourceIds.m_function);
        if (customer.isLoaded) {
            customer.pictureRadio.setSelected(false);
            customer.functionRadio.setSelected(false);
            customer.pictureRadio.setButtonDrawable(ResourceIds.m_pic);
            customer.pictureLayout.setVisibility(View.INVISIBLE);
            customer.functionLayout.setVisibility(View.INVISIBLE);
            customer.isLoaded = false;
            customer.isLoading = false;
            return;
        }
        customer.pictureRadio.setSelected(true);
        customer.functionRadio.setSelected(false);
        customer.pictureRadio.setButtonDrawable(ResourceIds.m_s_pic);
        customer.pictureLayout.setBackgroundColor(Color.rgb(255, 255, 255));
        customer.functionLayout.setVisibility(View.INVISIBLE);
        customer.pictureLayout.setVisibility(View.VISIBLE);
        customer.isLoaded = true;
        customer.isLoading = false;
    }
}
