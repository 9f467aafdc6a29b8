package com.renmevo.engine.core.viewmodel;

import android.arch.lifecycle.ViewModel;

/**
 * View model whose onCreate runs once, right after ViewModelProviderHelper creates it (its
 * LiveData holders are made there).
 */
public abstract class BaseViewModel extends ViewModel {

    protected abstract void onCreate();
}
