/*
 * Message callback that leaves the splash screen: any message, whatever its code, opens
 * GuideActivity and finishes SplashActivity.
 */
package com.elvaren.dadahd.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler implements Handler.Callback{

    final SplashActivity activity;

    SplashHandler(SplashActivity splashActivity) {
    activity = splashActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Intent it = new Intent(activity,GuideActivity.class);
        activity.startActivity(it);
        activity.finish();
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
