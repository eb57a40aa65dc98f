/*
 * Fetches a URL with a blocking GET, buffers the whole body in memory, and posts it through the
 * shared main handler to the task's callback. Only an HTTP 200 response produces a callback; other
 * codes and I/O errors end after printing, with no callback. With mode 2 the bytes are also stored
 * under imageDir first, named by the URL's last path segment.
 */
package com.yd.imagechanges.download;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadTask implements Runnable {

    final String url;

    final int mode;

    final BytesCallback callback;

    DownloadTask(String url, int mode, BytesCallback callback) {

        this.url = url;

        this.mode = mode;

        this.callback = callback;

    }

    @Override
    public void run() {

        try {

            HttpURLConnection connection =
                    (HttpURLConnection) new URL(url).openConnection();

            connection.setRequestMethod("GET");

            if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {

                InputStream inputStream = connection.getInputStream();

                ByteArrayOutputStream os = new ByteArrayOutputStream();

                byte[] buffer = new byte[1024];

                int length;

                while (-1 != (length = inputStream.read(buffer))) {

                    os.write(buffer, 0, length);

                }

                inputStream.close();


                final byte[] bytes = os.toByteArray();

                // The file is saved before the result is posted, so by the time the callback runs
                // a later bind can find it. For example, a URL ending in /pics/cat.jpg is written
                // as imageDir/cat.jpg.
                if (mode == 2) {

                    String[] strings = url.split("/");

                    String name = strings[strings.length - 1];

                    ImageFileUtil.saveBytes(bytes, "imageDir",
                            name);

                }

                ImageDownloader.mainHandler.post(new DeliverBytesTask(this, bytes));

            }

            connection.disconnect();

        } catch (MalformedURLException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        }
    }

}
