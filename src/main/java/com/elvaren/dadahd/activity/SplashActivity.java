/*
 * Launcher screen: after inflating activity_splash it starts a SplashTimer that posts to a Handler
 * wrapping SplashHandler, which moves the app on from the splash.
 */
package com.elvaren.dadahd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.elvaren.dadahd.R;

/**
 * Launcher: shows the splash screen, then SplashTimer and SplashHandler move on to the guide.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The Handler is created here on the main thread, so the messages SplashTimer sends are
        // handled by SplashHandler on that thread.
        new SplashTimer(this, new Handler(new SplashHandler(this))).start();
    }
}
