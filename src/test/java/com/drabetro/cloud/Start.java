package com.drabetro.cloud;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;

/**
 * The README's start command, not a test (surefire leaves it out unless asked for): starts the CMS server
 * stand-in, opens -Dscreen (default the launcher) with -Dextras in Robolectric and prints the texts it shows.
 * Extras: key=value,... where a value is an int, true/false, text, or Class@json for a Serializable;
 * $BASE/ stands for the server's address.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void open() throws Exception {
        String base = TestServer.start();
        Class<? extends Activity> screen = Class.forName(System.getProperty("screen",
                "com.drabetro.cloud.activities.FiveMyActivity")).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.isEmpty()) continue;
            String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(key.length() + 1).replace("$BASE/", base);
            if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
            else if (value.matches("true|false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else if (value.contains("@{")) intent.putExtra(key, (Serializable) new Gson().fromJson(
                    value.substring(value.indexOf('@') + 1), Class.forName(value.substring(0, value.indexOf('@')))));
            else intent.putExtra(key, value);
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        long end = System.currentTimeMillis() + Long.getLong("wait", 3000);
        TestServer.await(() -> System.currentTimeMillis() > end);
        print(activity.getWindow().getDecorView());
        TestServer.stop();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
