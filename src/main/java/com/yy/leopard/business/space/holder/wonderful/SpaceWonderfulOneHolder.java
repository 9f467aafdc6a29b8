/*
 * Uses the wonderful-moments grid with a single column; layout, data and taps all come from the
 * base holder.
 */
package com.yy.leopard.business.space.holder.wonderful;

import android.app.Activity;

/**
 * The wonderful-moments grid for 1 file(s): 1 column(s).
 */
public class SpaceWonderfulOneHolder extends SpaceWonderfulBaseHolder {
    public SpaceWonderfulOneHolder(Activity activity) {
        super(activity);
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }
}
