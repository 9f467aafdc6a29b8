package com.renmevo.engine.core.viewmodel;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ViewModel;

/**
 * View model whose onCreate runs once, right after ViewModelProviderHelper creates it (its
 * LiveData holders are made there). It is a LifecycleOwner that is resumed from its creation
 * until it is cleared, so it can observe a repository's LiveData for as long as it lives.
 */
public abstract class BaseViewModel extends ViewModel implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    public BaseViewModel() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    protected abstract void onCreate();

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onCleared() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }
}
