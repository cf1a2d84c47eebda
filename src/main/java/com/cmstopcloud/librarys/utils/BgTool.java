package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.widget.TextView;

public class BgTool {
    /** Shows the icon glyph stringRes, tinted with colorRes when tint is true. */
    public static void setTextColorAndIcon(Context context, TextView view, int stringRes, int colorRes, boolean tint) {
        view.setText(stringRes);
        if (tint) {
            view.setTextColor(context.getResources().getColor(colorRes));
        }
    }
}
