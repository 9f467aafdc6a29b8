/*
 * Maps each item's own type to a row layout. getDefItemViewType reads the type from the item, and
 * onCreateDefViewHolder inflates the layout that addItemType stored for that type in a
 * SparseIntArray. A type's layout must therefore be registered with addItemType before rows of
 * that type are created.
 */
package com.renmevo.engine.core.adapter;

import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.renmevo.engine.core.adapter.entity.MultiItem;

import java.util.List;

/**
 * BaseQuickAdapter whose rows take the layout registered with addItemType for the item's
 * getItemType(). A type with no registered layout has no layout to inflate.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItem, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private static final int DEFAULT_VIEW_TYPE = -0xff;
    private static final int TYPE_NOT_FOUND = -404;

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        // A null item gets DEFAULT_VIEW_TYPE. Item types must differ from the adapter's
        // HEADER_VIEW, FOOTER_VIEW, EMPTY_VIEW and LOADING_VIEW values, or those rows are created
        // as that wrapper row.
        return item != null ? item.getItemType() : DEFAULT_VIEW_TYPE;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts == null ? TYPE_NOT_FOUND : layouts.get(viewType, TYPE_NOT_FOUND));
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        // A second call for the same type replaces the earlier layout.
        layouts.put(type, layoutResId);
    }
}
