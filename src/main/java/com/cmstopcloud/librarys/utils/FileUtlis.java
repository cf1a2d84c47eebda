/*
 * Deletes one file or empty directory by path and returns File.delete's success flag.
 */
package com.cmstopcloud.librarys.utils;

import java.io.File;

public class FileUtlis {
    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
