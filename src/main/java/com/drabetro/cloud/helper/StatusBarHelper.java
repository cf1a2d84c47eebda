/*
 * Sets the status bar colour and switches its icon shade by toggling one system UI flag;
 * setStatusBar only forwards to setStatusBarColor.
 */
package com.drabetro.cloud.helper;

import android.app.Activity;
import android.view.View;

public class StatusBarHelper {
    public static void setStatusBar(Activity activity, int color, boolean darkIcons) {
        setStatusBarColor(activity, color, darkIcons);
    }

    /** Colours the status bar; darkIcons draws its icons dark for a light colour. */
    public static void setStatusBarColor(Activity activity, int color, boolean darkIcons) {
        activity.getWindow().setStatusBarColor(color);
        View decor = activity.getWindow().getDecorView();
        // The existing flags are kept and only the light-status-bar bit is set or cleared, so
        // other system UI flags survive.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
