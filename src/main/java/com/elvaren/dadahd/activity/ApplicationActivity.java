/*
 * Starts xUtils once per process, before any screen issues its x.http() requests.
 */
package com.elvaren.dadahd.activity;

import android.app.Application;

import org.xutils.x;

public class ApplicationActivity extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        x.Ext.setDebug(true); // 输出debug日志
    }
}
