/*
 * Application subclass whose onCreate initialises the xUtils library with this application and
 * turns on its debug mode.
 */
package com.yd.imagechanges.entity;

import android.app.Application;

import org.xutils.x;

public class Xutils extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化xutils
        x.Ext.init(this);
        //开启调试模式
        x.Ext.setDebug(true);
    }
}
