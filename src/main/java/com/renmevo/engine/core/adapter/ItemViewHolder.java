package com.renmevo.engine.core.adapter;

import android.view.View;

/**
 * The row holder under the name the Q&A lists of the chat use; the same helpers as BaseViewHolder.
 */
public class ItemViewHolder extends BaseViewHolder {

    public ItemViewHolder(View view) {
        super(view);
    }
}
