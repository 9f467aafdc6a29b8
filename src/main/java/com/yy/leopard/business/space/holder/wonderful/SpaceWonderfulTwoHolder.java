/*
 * Uses the wonderful-moments grid with two columns; layout, data and taps all come from the base
 * holder.
 */
package com.yy.leopard.business.space.holder.wonderful;

import android.app.Activity;

/**
 * The wonderful-moments grid for 2 file(s): 2 column(s).
 */
public class SpaceWonderfulTwoHolder extends SpaceWonderfulBaseHolder {
    public SpaceWonderfulTwoHolder(Activity activity) {
        super(activity);
    }

    @Override
    protected int getSpanCount() {
        return 2;
    }
}
