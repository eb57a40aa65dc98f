/*
 * Receives the full body of a download once it has been fetched.
 */
package com.yd.imagechanges.download;

public interface BytesCallback {

    public void onBytesLoaded(byte[] data);

}
