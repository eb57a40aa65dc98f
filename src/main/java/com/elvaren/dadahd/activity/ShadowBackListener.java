/*
 * Click handler that makes a click on its view act like the back key for ShadowActivity by calling
 * onBackPressed.
 */
package com.elvaren.dadahd.activity;

import android.view.View;

class ShadowBackListener implements View.OnClickListener {

    final ShadowActivity activity;

    ShadowBackListener(ShadowActivity shadowActivity) {
        activity = shadowActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
