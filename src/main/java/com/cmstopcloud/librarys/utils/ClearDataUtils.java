/*
 * Measures and deletes directory trees on disk: getFolderSize and deleteDir both recurse
 * depth-first through listFiles, the cache clearers hand the app's cache directories to deleteDir,
 * and getFormatSizeMB turns a byte total into a KB or MB label.
 */
package com.cmstopcloud.librarys.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class ClearDataUtils {
    /**
     * A null or missing path counts as 0, and a directory whose listFiles returns null adds
     * nothing.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** 1258291 bytes -> "1.2MB"; under one MB in KB, 0 -> "0.0KB". */
    public static String getFormatSizeMB(long size) {
        double kb = size / 1024.0;
        // Totals under 1024 KB stay in KB, e.g. 512000 bytes gives 500.0KB.
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        return String.format(Locale.US, "%.1fMB", kb / 1024);
    }

    public static void clearExternalCache(Context context) {
        deleteDir(context.getExternalCacheDir());
    }

    public static void clearInternalCache(Context context) {
        deleteDir(context.getCacheDir());
    }

    /**
     * Children go first because File.delete fails on a non-empty directory; the result reports
     * only whether dir itself was removed.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }
}
