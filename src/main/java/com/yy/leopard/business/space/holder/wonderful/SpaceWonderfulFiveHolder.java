/*
 * Uses the wonderful-moments grid with three columns; layout, data and taps all come from the base
 * holder.
 */
package com.yy.leopard.business.space.holder.wonderful;

import android.app.Activity;

/**
 * The wonderful-moments grid for 5 file(s): 3 column(s).
 */
public class SpaceWonderfulFiveHolder extends SpaceWonderfulBaseHolder {
    public SpaceWonderfulFiveHolder(Activity activity) {
        super(activity);
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }
}
