/*
 * Stand-in for ProgressResponseListener of the maker's HTTP library (com.yy.http), which no
 * registry serves: a ProgressCallback whose callers get the progress on the main thread.
 */
package com.yy.http.body;

import android.os.Handler;
import android.os.Looper;

public abstract class ProgressResponseListener implements ProgressCallback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public final void onProgress(final long bytesWritten, final long contentLength, final boolean done) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onResponseProgress(bytesWritten, contentLength, done);
            }
        });
    }

    public abstract void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
