/*
 * The three static entry points share one recursive helper. deleteContents walks a directory depth
 * first and empties each subdirectory before deleting it, because File.delete fails on a directory
 * that is not empty.
 */
package com.elvaren.dadahd.session;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除缓存: deletes the app's cache directories, its databases and any files named by the caller.
 * The directories themselves are kept, only their contents go.
 */
public class CacheUtils {

    // 内部缓存和外部缓存
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        // The external cache is touched only when external storage is mounted. getExternalCacheDir
        // can still return null, and deleteContents accepts that.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    // 数据库
    public static void clearData(Context context) {
        for (String name : context.databaseList()) {
            context.deleteDatabase(name);
        }
    }

    // 调用者给出的文件或目录
    public static void clearFiles(Context context, String[] paths) {
        for (String path : paths) {
            File file = new File(path);
            deleteContents(file);
            // Unlike the cache calls, this removes the named path itself after its contents. For a
            // plain file, listFiles returns null, so only this delete has any effect.
            file.delete();
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles returns null for a plain file or an unreadable directory, and the recursion
        // stops there.
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
