/*
 * Gives the app's fragments a common setup: a subclass names its layout id and fills initViews,
 * and may override initDataObserver and initEvents. The base keeps the host activity from attach
 * time and the layout's binding, and returns the binding root as the fragment's view.
 */
package com.yy.leopard.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments: inflates the data-bound layout of getContentViewId(), then runs
 * initViews, initDataObserver and initEvents in that order.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {
    /**
     * Null until onCreateView; addClick and the init hooks read it, so they only work once
     * inflation has run.
     */
    protected T mBinding;
    protected FragmentActivity mActivity;

    public abstract int getContentViewId();

    public abstract void initViews();

    public void initEvents() {
    }

    protected void initDataObserver() {
    }

    /** Sets one click listener on the views of the ids. */
    protected void addClick(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            mBinding.getRoot().findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        mBinding = DataBindingUtil.inflate(inflater, getContentViewId(), container, false);
        initViews();
        initDataObserver();
        initEvents();
        return mBinding.getRoot();
    }
}
