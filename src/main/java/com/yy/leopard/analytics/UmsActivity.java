package com.yy.leopard.analytics;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: sets the data-bound content view of getContentViewId(), then runs
 * initViews, initDataObserver and initEvents in that order; reports the time spent on the page to
 * UmsAgent.
 */
public abstract class UmsActivity<T extends ViewDataBinding> extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected T mBinding;
    private boolean umsExit;

    public abstract int getContentViewId();

    public abstract void initViews();

    public abstract void initEvents();

    protected void initDataObserver() {
    }

    /** Sets one click listener on the views of the ids. */
    protected void addClick(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, getContentViewId());
        initViews();
        initDataObserver();
        initEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        umsExit = false;
        UmsAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        umsExit = true;
        UmsAgent.onAppPause(this);
    }

    /**
     * True once the page was left (paused) and until it comes back.
     */
    public boolean isUmsExit() {
        return umsExit;
    }
}
