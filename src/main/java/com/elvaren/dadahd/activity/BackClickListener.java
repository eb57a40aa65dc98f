/*
 * Click handler that routes a click to the news details activity's onBackPressed, so the view acts
 * like the back key.
 */
package com.elvaren.dadahd.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener{

    final NewsDetailsActivity activity;

    BackClickListener(NewsDetailsActivity newsDetailsActivity) {
        activity = newsDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
