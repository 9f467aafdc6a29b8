package com.yy.leopard.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A fixed footer row of a HeaderAndFooterWrapper: it shows the view it was made with.
 */
public class BaseFooterHolder extends RecyclerView.ViewHolder {

    public BaseFooterHolder(View itemView) {
        super(itemView);
    }
}
