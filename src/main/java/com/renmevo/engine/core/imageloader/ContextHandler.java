package com.renmevo.engine.core.imageloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler bound to a context: posted tasks run only while that context (and, for a
 * ContextRunnable, the runnable's own context) is still valid.
 */
public class ContextHandler extends Handler {

    private final Context context;

    public ContextHandler(Context context) {
        super(Looper.getMainLooper());
        this.context = context;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (!ContextUtils.isValid(context)) {
            return;
        }
        Runnable callback = msg.getCallback();
        if (callback instanceof ContextRunnable && !ContextUtils.isValid(((ContextRunnable) callback).getContext())) {
            return;
        }
        super.dispatchMessage(msg);
    }
}
