package com.renmevo.engine.core.adapter;

import android.support.annotation.Nullable;

import com.renmevo.engine.core.adapter.entity.MultiItemEntity;

import java.util.List;

/**
 * The multi-type adapter under the name SquareRecommendAdapter uses; rows as in BaseMultiItemQuickAdapter.
 */
public abstract class BaseMultiItemAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    public BaseMultiItemAdapter(@Nullable List<T> data) {
        super(data);
    }
}
