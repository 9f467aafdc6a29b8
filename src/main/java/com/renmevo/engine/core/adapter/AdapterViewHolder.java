package com.renmevo.engine.core.adapter;

import android.view.View;

/**
 * The row holder under the name CoseAdapter and SquareAttendAdapter use; the same helpers as BaseViewHolder.
 */
public class AdapterViewHolder extends BaseViewHolder {

    public AdapterViewHolder(View view) {
        super(view);
    }
}
