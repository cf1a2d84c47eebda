// Stand-in for the Changyan comment service SDK: one instance that counts its sign-outs.
package com.sohu.cyan.android.sdk.api;

import android.content.Context;

import com.sohu.cyan.android.sdk.exception.CyanException;

public class CyanSdk {
    private static CyanSdk instance;
    public int logOutCount;

    public static synchronized CyanSdk getInstance(Context context) {
        if (instance == null) {
            instance = new CyanSdk();
        }
        return instance;
    }

    public void logOut() throws CyanException {
        logOutCount++;
    }
}
