package com.renmevo.engine.core.adapter;

import android.support.annotation.Nullable;

import com.renmevo.engine.core.adapter.entity.MultiItemEntity;

import java.util.List;

/**
 * The multi-type adapter under the name SquareAttendAdapter and the Q&A lists of the chat uses; rows as in BaseMultiItemQuickAdapter.
 */
public abstract class MultiTypeAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    public MultiTypeAdapter(@Nullable List<T> data) {
        super(data);
    }
}
