/*
 * Result callback for CTMediaCloudRequest, called on the main thread with the parsed data or an
 * error text.
 */
package com.drabetro.ctmediacloud.base;

import android.content.Context;

public abstract class CmsSubscriber<T> {
    protected Context context;

    public CmsSubscriber(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(String message);
}
