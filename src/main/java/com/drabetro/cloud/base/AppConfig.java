/*
 * Absolute image folder path ending in a slash, so file names append directly.
 */
package com.drabetro.cloud.base;

import android.os.Environment;

public class AppConfig {
    public static final String IMAGE_FLODER_PATH = Environment.getExternalStorageDirectory() + "/bozhou/image/";
}
