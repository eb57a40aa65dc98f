/*
 * Decodes a drawable resource downsampled by a power of two until it fits within 1536×2048 pixels.
 * The bounds are read first, then the pixels are decoded.
 */
package com.elvaren.dadahd.session;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {

    public static Bitmap decodeSampled(Resources res, int id) {
        final float MAX_HEIGHT = 2048.f;
        final float MAX_WIDTH = 1536.f;
        float scale = 1.f;

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, id, options);

        // Calculate inSampleSize
        int ht = options.outHeight;
        int wd = options.outWidth;

        // Example: 3000 wide by 4000 high gives scale 1, then 2 (2000≤2048, 1500≤1536), so
        // inSampleSize is 2. Zero bounds from a failed read leave the scale at 1.
        while (ht / scale > MAX_HEIGHT || wd / scale > MAX_WIDTH) {
            scale *= 2;
        }

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inSampleSize = (int) scale;
        return BitmapFactory.decodeResource(res, id, options);
    }
}
