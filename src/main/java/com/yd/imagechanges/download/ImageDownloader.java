/*
 * Starts each download on its own new thread, and results come back through mainHandler.
 */
package com.yd.imagechanges.download;

import android.os.Handler;

public class ImageDownloader {

    static final Handler mainHandler = new Handler(); //把下载结果投递回创建它的线程

    public static void download(final String url, final BytesCallback callback, final int mode) {

        new Thread(new DownloadTask(url, mode, callback)).start();

    }

}
