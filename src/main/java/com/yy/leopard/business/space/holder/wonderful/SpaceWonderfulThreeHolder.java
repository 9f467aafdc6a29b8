/*
 * Uses the wonderful-moments grid with three columns; layout, data and taps all come from the base
 * holder.
 */
package com.yy.leopard.business.space.holder.wonderful;

import android.app.Activity;

/**
 * The wonderful-moments grid for 3 file(s): 3 column(s).
 */
public class SpaceWonderfulThreeHolder extends SpaceWonderfulBaseHolder {
    public SpaceWonderfulThreeHolder(Activity activity) {
        super(activity);
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }
}
