/*
 * Reads and writes image files on external storage: it decodes a file into a half-size bitmap, and
 * writes raw bytes into a named directory there.
 */
package com.yd.imagechanges.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileUtil {

    /**
     * Returns null when the file is missing or cannot be decoded. A FileNotFoundException is
     * caught as an IOException, and decodeStream yields null on unreadable data.
     */
    public static Bitmap decodeBitmap(String filename) {

        Bitmap bitmap = null;

        File file = new File(filename);

        try {

            FileInputStream inputStream = new FileInputStream(file);

            BitmapFactory.Options op = new BitmapFactory.Options();

            // A sample size of 2 halves each dimension, so a 1000x800 image decodes to 500x400, a
            // quarter of the pixels.
            op.inSampleSize = 2;   //采样缩小为一半

            bitmap = BitmapFactory.decodeStream(inputStream, null, op);

            inputStream.close();

        } catch (IOException e) {

            e.printStackTrace();

        }

        return bitmap;

    }

    /**
     * Writes the bytes to external storage/dirName/fileName, replacing any existing file. Errors
     * are printed, not thrown, and return false.
     */
    public static boolean saveBytes(byte[] btyes, String dirName, String fileName) {

        File avatarForder = new File(Environment.getExternalStorageDirectory(), dirName);

        // mkdirs also creates any missing parent directories, so the whole path exists before the
        // file is opened.
        if (!avatarForder.exists()) {

            avatarForder.mkdirs();

        }

        File avatar = new File(avatarForder, fileName);

        FileOutputStream fileOutputStream = null;

        try {

            fileOutputStream = new FileOutputStream(avatar);

            fileOutputStream.write(btyes);

            fileOutputStream.flush();

        } catch (FileNotFoundException e) {

            e.printStackTrace();

            return false;

        } catch (IOException e) {

            e.printStackTrace();

            return false;

        } finally {

            // Close runs on both success and failure; a failure here is only printed and leaves
            // the returned result unchanged.
            if (fileOutputStream != null) {

                try {

                    fileOutputStream.close();

                } catch (IOException e) {

                    e.printStackTrace();

                }

            }
        }

        return true;

    }


}
