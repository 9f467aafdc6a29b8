package com.renmevo.engine.core.imageloader;

import android.content.Context;

/**
 * A task bound to a context: a ContextHandler drops it when that context is no longer valid
 * (see ContextUtils.isValid) at the time it would run.
 */
public abstract class ContextRunnable implements Runnable {

    private final Context context;

    public ContextRunnable(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
