/*
 * Reads and writes typed values in the app-private SharedPreferences file named config, with a
 * fresh wrapper from each getInstance call. Saves use apply, so a written value is readable at
 * once while the disk write happens asynchronously.
 */
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class XmlUtils {
    private final SharedPreferences prefs;

    private XmlUtils(Context context) {
        prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static XmlUtils getInstance(Context context) {
        return new XmlUtils(context);
    }

    public boolean getKeyBooleanValue(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public String getKeyStringValue(String key, String def) {
        return prefs.getString(key, def);
    }

    public void saveKey(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void saveKey(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
