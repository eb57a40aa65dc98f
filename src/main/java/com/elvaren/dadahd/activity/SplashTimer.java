/*
 * Thread that, once started, sleeps 2000 ms off the calling thread and then sends an empty message
 * with code 0 to the given handler.
 */
package com.elvaren.dadahd.activity;

import android.os.Handler;
import android.os.SystemClock;

class SplashTimer extends Thread {

    final SplashActivity activity;

    final Handler handler;

    SplashTimer(SplashActivity splashActivity, Handler handler) {
        activity = splashActivity;
        this.handler = handler;
    }

    @Override
    public void run() {
        SystemClock.sleep(2000);
        handler.sendEmptyMessage(0);
    }
}
