/*
 * Runs on the view's handler once all pieces are assembled: it redraws the bitmap, fits and
 * invalidates the view, broadcasts a completion intent, then dismisses the progress dialog.
 */
package com.yd.imagechanges.customer;

import android.content.Intent;

/**
 * 下载任务完成后执行
 */
class DownloadDoneTask implements Runnable {
    final ImageDownloadThread thread;

    DownloadDoneTask(ImageDownloadThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.view.renderBitmap();
        thread.view.fitImage();
        thread.view.invalidate();
        Intent intent=new Intent("com.yd.imagechanges.customer");
        intent.putExtra("msg","下载完成");
        thread.view.getContext().sendBroadcast(intent);
        thread.view.progressDialog.dismiss();
    }
}
