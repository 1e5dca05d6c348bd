/*
 * A callback for downloads whose results arrive through update and onComplete, so the inherited
 * onSuccess and onCompleted get empty bodies.
 */
package com.taldabex.baselib.http.callback;

/**
 * Callback of a download: update reports the bytes written to the file, onComplete gives the saved
 * file's path.
 */
public abstract class DownloadProgressCallBack<T> extends CallBack<T> {

    public abstract void update(long bytesRead, long contentLength, boolean done);

    public abstract void onComplete(String path);

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onCompleted() {
    }
}
