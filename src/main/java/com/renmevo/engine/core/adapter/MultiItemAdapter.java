package com.renmevo.engine.core.adapter;

import android.support.annotation.Nullable;

import com.renmevo.engine.core.adapter.entity.MultiItem;

import java.util.List;

/**
 * The multi-type adapter under the name CoseAdapter uses; rows as in BaseMultiItemQuickAdapter.
 */
public abstract class MultiItemAdapter<T extends MultiItem, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    public MultiItemAdapter(@Nullable List<T> data) {
        super(data);
    }
}
