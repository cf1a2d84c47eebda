package com.drabetro.cloud.service.drabetro;

import android.content.Context;
import android.webkit.CookieManager;

public class SessionCleaner {
    /** Ends the web session: removes the session cookies and writes the change out. */
    public static void clear(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.flush();
    }
}
