/*
 * Carries downloaded bytes to the posting thread and hands them to the task's callback when run.
 */
package com.yd.imagechanges.download;

class DeliverBytesTask implements Runnable {

    final DownloadTask task;

    final byte[] data;

    DeliverBytesTask(DownloadTask task, byte[] data) {

        this.task = task;

        this.data = data;

    }

    @Override
    public void run() {

        task.callback.onBytesLoaded(data);

    }
}
