/*
 * Shows the download failure toast using the context of the given ImageDownloadThread's view.
 * Being a Runnable, it can be posted to run on the main thread.
 */
package com.yd.imagechanges.customer;

import android.widget.Toast;

/**
 * 下载失败时在主线程提示
 */
class DownloadFailedTask implements Runnable {
    final ImageDownloadThread thread;

    DownloadFailedTask(ImageDownloadThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        Toast.makeText(thread.view.getContext(), "请求网络数据失败", Toast.LENGTH_SHORT).show();
    }
}
