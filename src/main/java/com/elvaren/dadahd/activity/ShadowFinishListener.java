/*
 * Closes ShadowActivity when the FlatCustomer viewer selects page 0, and ignores every other page
 * position.
 */
package com.elvaren.dadahd.activity;

import com.yd.imagechanges.customer.PageSelectionListener;

class ShadowFinishListener implements PageSelectionListener {
    final ShadowActivity activity;

    ShadowFinishListener(ShadowActivity shadowActivity) {
        activity = shadowActivity;
    }

    @Override
    public void onPageSelected(int position) {
        if(position == 0){
            activity.finish();
        }

    }
}
