/*
 * Shared helpers for activities: opening the login screen for a result, login and settings-switch
 * checks, a permission explanation dialog, the theme colour and the live-status badge. Login state
 * comes from AccountUtils and dialogs from DialogUtils.
 */
package com.drabetro.cloud.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmstopcloud.librarys.utils.DialogUtils;
import com.drabetro.cloud.activities.LoginActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.listener.LoginType;
import com.xjmty.bozhourmt.R;

import java.util.Arrays;

public class ActivityUtils {
    /**
     * Indexed by live status; the live_state_words array must have an entry at each index used
     * here.
     */
    private static final int[] LIVE_ICONS = {R.drawable.live_state_preview, R.drawable.live_state_live,
            R.drawable.live_state_replay};

    public static void startLoginActivity(Activity activity, LoginType type) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("loginType", type);
        // The caller's onActivityResult sees request code 603, with RESULT_OK after a successful
        // login.
        activity.startActivityForResult(intent, 603);
    }

    public static boolean isLogin(Context context) {
        return AccountUtils.isLogin(context);
    }

    /** Whether the background switch with this id is listed as on in the settings array. */
    public static boolean addBackgroundSwitch(Context context, int id) {
        // The id is compared as a decimal string, e.g. 7 matches an entry "7".
        return Arrays.asList(context.getResources().getStringArray(R.array.background_switches))
                .contains(String.valueOf(id));
    }

    public static void showPermDialog(Context context, int msgRes, DialogUtils.OnAlertDialogListener listener) {
        // The null button texts give the system OK and Cancel labels.
        DialogUtils.getInstance(context).createAlertDialog(null, context.getString(msgRes), null, null, listener).show();
    }

    public static int getThemeColor(Context context) {
        return context.getResources().getColor(R.color.theme_color);
    }

    /** Live status 0 preview, 1 live, 2 replay; any other value hides the state. */
    public static void setLiveState(Context context, NewItem item, LinearLayout layout, ImageView icon, TextView text) {
        int status = item.getLive_status();
        // The bounds come from the LIVE_ICONS length, so status -1 or 3 hides the layout.
        if (status < 0 || status >= LIVE_ICONS.length) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        icon.setImageResource(LIVE_ICONS[status]);
        text.setText(context.getResources().getStringArray(R.array.live_state_words)[status]);
    }
}
