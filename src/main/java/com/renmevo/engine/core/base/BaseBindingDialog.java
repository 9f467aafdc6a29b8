package com.renmevo.engine.core.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dialog fragment whose content is the data-binding layout getContentViewId() names, held in
 * mBinding. Once the dialog has its content: setDialogStyle, initViews, initDataObserver,
 * initEvents, in that order.
 */
public abstract class BaseBindingDialog<T extends ViewDataBinding> extends DialogFragment {

    protected T mBinding;
    protected FragmentActivity mActivity;

    public abstract int getContentViewId();

    public abstract void initViews();

    public abstract void initEvents();

    protected void initDataObserver() {
    }

    /**
     * Window settings of the dialog (size, dim, keys); getDialog() is set when this runs.
     */
    protected void setDialogStyle() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getContentViewId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setDialogStyle();
        initViews();
        initDataObserver();
        initEvents();
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}
