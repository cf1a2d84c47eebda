package com.cmstopcloud.librarys.utils;

import android.app.Activity;

public class AnimationUtil {
    /** Type 0 is the opening transition of a new screen; any other type the closing one. */
    public static void setActivityAnimation(Activity activity, int type) {
        if (type == 0) {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        } else {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
        }
    }
}
