/*
 * Upload callback: progress in bytes on the main thread, then the result or the thrown exception.
 */
package com.drabetro.ctmediacloud.base;

public abstract class UploadSubscriber<T> {
    public abstract void onLoading(long total, long current);

    public abstract void onSuccess(T result);

    public abstract void onFailure(Throwable e);
}
