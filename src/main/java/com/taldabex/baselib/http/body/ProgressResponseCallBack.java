/*
 * A single-method listener for request-body progress: bytes written, total length and a done flag.
 */
package com.taldabex.baselib.http.body;

/**
 * Progress of a request body being sent (uploads), reported on the main thread.
 */
public interface ProgressResponseCallBack {

    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
