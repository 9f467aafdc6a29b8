package com.yy.leopard.business.holder;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.yy.leopard.bizutils.UIUtils;

/**
 * A reusable piece of a screen built from one data object: initView inflates its view (once, when
 * the view or the data is first needed), refreshView shows the current data, which setData hands
 * in.
 */
public abstract class BaseHolder<T> {
    private View rootView;
    private T data;

    /** Inflates the holder's view; runs once. */
    protected abstract View initView();

    /** Shows getData() on the view. */
    public abstract void refreshView();

    public View getRootView() {
        if (rootView == null) {
            rootView = initView();
        }
        return rootView;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        getRootView();
        refreshView();
    }

    /** Releases what the holder keeps running (animations, timers); nothing by default. */
    public void recycle() {
    }

    /** The data binding of a layout inflated for this holder. */
    protected ViewDataBinding inflate(int layoutId) {
        return DataBindingUtil.inflate(LayoutInflater.from(UIUtils.getContext()), layoutId, null, false);
    }
}
