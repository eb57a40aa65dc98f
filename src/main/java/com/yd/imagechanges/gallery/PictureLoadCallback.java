/*
 * Shows a downloaded image in an ImageView unless the view has since been bound to a different
 * URL.
 */
package com.yd.imagechanges.gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.yd.imagechanges.download.BytesCallback;

class PictureLoadCallback implements BytesCallback {

    final PictureAdapter adapter;

    final ImageView imageView;

    final String path;

    PictureLoadCallback(PictureAdapter adapter, ImageView imageView, String path) {

        this.adapter = adapter;

        this.imageView = imageView;

        this.path = path;

    }

    @Override
    public void onBytesLoaded(byte[] bytes) {

        String shownPath = (String) imageView.getTag();

        // A recycled view now tagged with another row's URL keeps its current image, so a slow
        // download never overwrites a newer row.
        if (shownPath.equals(this.path)) {

            BitmapFactory.Options op = new BitmapFactory.Options();

            op.inSampleSize = 2;   //采样缩小为一半

            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, op);

            imageView.setImageBitmap(bitmap);

        }

    }
}
