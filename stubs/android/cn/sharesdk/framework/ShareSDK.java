package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK's entry class (the SDK is not on Maven Central). The stand-in
 * OnekeyShare uses Android's own share chooser, which needs no set-up, so initSDK does nothing.
 */
public class ShareSDK {

    /**
     * Does nothing here; the real ShareSDK.initSDK sets up the SDK before any sharing.
     */
    public static void initSDK(Context context) {
    }
}
