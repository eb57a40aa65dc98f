/*
 * Keeps downloaded bytes as files in one folder, one file per URL, named after the URL's hashCode.
 * The constructor picks the folder and either creates it or deletes files older than two days, so
 * each new instance starts with a pruned folder. save writes a byte array for a URL and read
 * returns it again; both find the file by the same name. read gives null when no file exists or
 * reading fails. No index is kept, so the folder itself is the only shared state.
 */
package com.yd.imagechanges.entity;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 这个是保存图片的文件夹
 */

public class FileCache {

    /**
     * Set once by the constructor; every cache file path is resolved against it.
     */
    private  File cacheDir;

    /**
     * 1000*60*60*24*2 = 172,800,000 ms, which is two days and still fits in an int.
     */
    private int  maxAgeMillis = 1000 * 60 * 60 * 24 * 2;//缓存时长
    private Context context;

    public FileCache(Context context) {
        super();
        this.context = context;
        // The folder is placed on external storage when the storage state is MEDIA_MOUNTED, else in
        // the app's own cache folder.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(Environment.getExternalStorageDirectory(),
                    "SdcardImageCache1");
        } else {
            cacheDir = new File(context.getCacheDir(), "SdcardImageCache1");
        }

        // A path that exists but is not a folder is left as it is.
        if (!cacheDir.exists()) {// 如果文件夹不存在，则建立新文件夹
            cacheDir.mkdirs();
        } else if (cacheDir.isDirectory()) {
            //删除过期文件
            clearExpired();
        }
    }

    /**
     * 以url的hashCode生成文件名字
     */
    private String toFileName(String absUrl) {
        // For the string "a" the hashCode is 97, so its file is named 97. Different URLs with
        // equal hash codes map to the same file.
        return String.valueOf(absUrl.hashCode());
    }



    /**
     * 返回url在缓存文件夹内对应的文件
     */
    public File getCacheFile(String url) {
        Log.i("cache",url+"***************************************************");
        return new File(cacheDir, toFileName(url));
    }

    /**
     * 清除过期的文件
     */

    public void clearExpired() {
        // listFiles gives null when the path is not a readable folder, and the null check covers
        // that case.
        File[] files = cacheDir.listFiles();
        long currentTime = System.currentTimeMillis();
        if (files != null) {
            for (File file : files) {
                // Example: a file last modified three days ago is 259,200,000 ms old, which is
                // above 172,800,000, so it is deleted. A file one day old is kept.
                if (currentTime - file.lastModified() > maxAgeMillis) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 保存文件
     */
    public boolean save(String url, byte[] data) {
        // Null data writes nothing and returns false, and so does a failed open or write.
        if (data == null) {
            Log.i("保存数据的为空--","-->===============================");
            return false;
        } else {
            Log.i("保存数据的长度","-->"+data.length);

            //文件不存在的话，新建文件
            File f = getCacheFile(url);
            FileOutputStream os = null;
            // FileOutputStream replaces any earlier content of the file for the same URL.
            try {
                //把data数据写入到文件夹中
                os = new FileOutputStream(f);
                os.write(data);
                Log.i("保存数据后的长度","-->"+data.length);
                os.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            }  catch (IOException e){
                e.printStackTrace();
                return false;
            }finally {
                // A failure while closing is only printed and does not change the true result.
                if(os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return true;
        }
    }

    /**
     * 读取缓存文件
     */
    public  byte [] read(String imgUrl) {

        //循环获取流，读取二进制的数据
        String fileName = toFileName(imgUrl);
        File file = new File(cacheDir, fileName);
        byte[]bytes = null;
        // A missing file skips reading, so null is returned.
        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                //读取放入到bytearry中
                byte[]b = new byte[1024];
                int len = 0;
                // Reads in 1024-byte chunks until read returns -1. Only len bytes of each chunk
                // are copied, so a short last chunk adds no stale bytes.
                while ((len = fis.read(b)) != -1) {
                    bos.write(b, 0, len);
                }
                // 关闭流操作
                fis.close();
                bos.close();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // collected bytes. bytes stays null if any read throws.
                bytes = bos.toByteArray();
                Log.i("读取数据的长度","-->"+bytes.length);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }
}
