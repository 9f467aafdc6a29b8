/*
 * Uses the wonderful-moments grid with two columns; layout, data and taps all come from the base
 * holder.
 */
package com.yy.leopard.business.space.holder.wonderful;

import android.app.Activity;

/**
 * The wonderful-moments grid for 4 file(s): 2 column(s).
 */
public class SpaceWonderfulFourHolder extends SpaceWonderfulBaseHolder {
    public SpaceWonderfulFourHolder(Activity activity) {
        super(activity);
    }

    @Override
    protected int getSpanCount() {
        return 2;
    }
}
