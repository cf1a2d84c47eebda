/*
 * Writes the push list's read flag and start time to the private "push_list" preferences file.
 * Each write uses apply, so the caller is not blocked while it is saved.
 */
package com.drabetro.cloud.base;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceHelper {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("push_list", Context.MODE_PRIVATE);
    }

    public static void setPushListReaded(Context context, boolean readed) {
        prefs(context).edit().putBoolean("readed", readed).apply();
    }

    public static void setPushListStartDate(Context context, long seconds) {
        prefs(context).edit().putLong("start_date", seconds).apply();
    }
}
