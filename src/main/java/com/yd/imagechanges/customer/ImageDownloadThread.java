/*
 * Fetches one piece of a multi-piece data set, from the loader's cache or by HTTP GET, and files
 * it into view.rawSlices at the slot read from its own header. Each thread then bumps
 * view.loadedCount under a lock on rawSlices. The thread that brings the count to pieceCount
 * resets it, decodes every filled slice into view.pixelData and posts DownloadDoneTask to the
 * view's handler. A failed fetch still counts toward pieceCount.
 */
package com.yd.imagechanges.customer;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 图片下载线程
 */
class ImageDownloadThread extends Thread{
    final ImageEngineView view;
    private String url;
    private int pieceIndex;
    /**
     * Number of completions that end one load; it is compared with view.loadedCount below.
     */
    private int pieceCount;
    public ImageDownloadThread(ImageEngineView view, String url, int pieceIndex, int pieceCount) {
        this.view = view;
        this.url = url;
        this.pieceIndex = pieceIndex;
        this.pieceCount = pieceCount;
    }
    @Override
    public void run() {
        HttpURLConnection connection = null;
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        // The cache is tried first; only a null or empty result leads to a network fetch. The
        // bytes are kept locally until the lock is held, since view.rawBytes is shared by the threads.
        byte[] cached = view.loader.read(url);
        if (cached == null || cached.length == 0) {
            byte[] buffer = new byte[1024];
            try {
                URL u = new URL(url);
                connection = (HttpURLConnection) u.openConnection();
                connection.setRequestMethod("GET");
                baos = new ByteArrayOutputStream();

                // Only a 200 reply is read, and its body is gathered in 1024-byte chunks into baos
                // before anything shared is touched.
                if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
                    is = connection.getInputStream();
                    int i = 0;
                //循环查看有没有数据传过来
                while ((i = is.read(buffer)) != -1) {
                    //将读到的字节数据依次追加到输出流中
                    baos.write(buffer, 0, i);

                    }
                    baos.flush();
                    synchronized (ImageEngineView.lock) {
                        Log.i("开始锁>", "锁锁锁锁锁说说说说锁锁锁锁锁锁锁锁锁");
                        //先将数据转化成本地可以读取的字节数组
                        view.rawBytes = baos.toByteArray();

                        //注意rawBytes[1]*256+rawBytes[0]是该bat线程的第几个片
                        if (view.rawBytes.length >= 8) {
                            // The header is little-endian: bytes 0-1 give index and bytes 6-7 give
                            // sumCount, and the slot is index / sumCount, clamped to the last
                            // slot. Example with four slots: index 2, sumCount 2 gives slot 1;
                            // index 7, sumCount 2 gives 3 >= 3, so the last slot. A piece shorter
                            // than 8 bytes or with sumCount 0 is not filed.
                            int index = ((view.rawBytes[1] & 0xff) << 8 | (view.rawBytes[0] & 0xff));
                            int sumCount = ((view.rawBytes[7] & 0xff) << 8 | (view.rawBytes[6] & 0xff));

                            Log.i("保存数据前输出结果>" + view.loadedCount, "dat中数据的字节数为--》" + view.rawBytes.length + "********线程片数：" + index + "/" + sumCount + "长度：" + view.rawSlices.length);
                        //按片序号放进对应的数组位置，超出范围的放在最后一位


                            if (sumCount != 0) {
                                if (index / sumCount >= view.rawSlices.length - 1) {
                                    view.rawSlices[view.rawSlices.length - 1] = view.rawBytes;
                                } else {
                                    view.rawSlices[index / sumCount] = view.rawBytes;
                                }
                            }
                        }
                        // The fetched bytes are handed to the loader under the same url key that
                        // was read above; the boolean result is not used.
                        if (view.loader.save(url, view.rawBytes)){

                        }

                        Log.i("结束锁>", "解锁结束锁结束锁结束锁结束锁说说说--------------");
                   }

                } else {
                    // On a non-200 reply nothing is cached or stored, but loadedCount below still
                    // advances. The toast is shown on the main thread.
                    view.handler.post(new DownloadFailedTask(this));
                }
            } catch (MalformedURLException e) {
                // Errors are only printed; the finally block still releases the connection and
                // streams, and the count below still advances.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (null != connection) {
                    connection.disconnect();
                }
                try {
                    if (null != is) {
                        is.close();
                    }
                    if (null != baos) {
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }else {

            //注意rawBytes[1]*256+rawBytes[0]是该bat线程的第几个片
            synchronized (ImageEngineView.lock) {
            // Cached bytes are filed by the same header rules as fetched ones.
            view.rawBytes = cached;
            if (view.rawBytes.length >= 8) {
                int index = ((view.rawBytes[1] & 0xff) << 8 | (view.rawBytes[0] & 0xff));
                int sumCount = ((view.rawBytes[7] & 0xff) << 8 | (view.rawBytes[6] & 0xff));
                //按片序号放进对应的数组位置，超出范围的放在最后一位
                if (sumCount != 0) {
                    if (index / sumCount >= view.rawSlices.length - 1) {
                        view.rawSlices[view.rawSlices.length - 1] = view.rawBytes;
                    } else {
                        view.rawSlices[index / sumCount] = view.rawBytes;
                    }
                }
            }
            }
        }

        // The completion count is guarded by rawSlices, a different monitor from
        // ImageEngineView.lock.
        synchronized (view.rawSlices) {
            view.loadedCount++;
            // Only the thread whose increment reaches pieceCount assembles; resetting to 0 readies
            // the counter for the next load.
            if (view.loadedCount == pieceCount) {
                view.loadedCount = 0;
                int ix = 0;

                for (int j = 0; j < view.rawSlices.length; j++) {
                    // Logging only; this loop does not change pixelData.
                    for (int i = 0; i < 20; i++) {
                        if (view.rawSlices[j] != null && view.rawBytes != null && (i << 1) + 1 < view.rawBytes.length) {
                            Log.i("第" + i + "个数" +j+"/"+ view.rawSlices.length+"-"+view.rawSlices[j].length+"->","" + ((short) ((view.rawBytes[i << 1] & 0xff) | (view.rawBytes[(i << 1) + 1] & 0xff) << 8)));
                        } else if (view.rawSlices[j] != null) {
                            Log.i("第" + i + "个数" +j+"/"+ view.rawSlices.length+"-"+view.rawSlices[j].length+"->", "");
                        } else {
                            Log.i("第"+j+"数组为空-->", "************************************");
                        }
                    }
                    if (view.rawSlices[j] != null) {
                        // Each slice is read as little-endian 16-bit values from value 6 on,
                        // skipping its first 12 bytes; ix runs on across slices, so slices are
                        // joined in slot order and null slots are skipped.
                        for (int bx = 6; bx < view.rawSlices[j].length / 2; bx++) {
                            // Value ix goes to pixelData[ix % cols][ix / cols], e.g. cols 4 and ix
                            // 9 give [1][2]. When that falls outside pixelData this slice stops,
                            // and later slices stop at once since ix is unchanged.
                            if (ix % view.cols >= view.pixelData.length
                                    || ix / view.cols >= view.pixelData[ix % view.cols].length) {
                                break;
                            }
                            view.pixelData[ix % view.cols][ix / view.cols] = (short) ((view.rawSlices[j][bx << 1] & 0xff) | (view.rawSlices[j][(bx << 1) + 1] & 0xff) << 8);
                            ix++;
                        }
                    }

                }
                //所有片接收完成
                view.handler.post(new DownloadDoneTask(this));
            }
        }
    }
}
