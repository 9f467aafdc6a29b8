package com.yy.leopard.business.space.holder.wonderful;

import android.app.Activity;
import android.view.View;

import com.yy.leopard.R;
import com.yy.leopard.business.wonderful.WonderfulMomentActivity;

/**
 * Shown on my space while I have no wonderful moments: a prompt that opens the editor.
 */
public class SpaceWonderfulEmptyHolder {
    private final View rootView;

    public SpaceWonderfulEmptyHolder(final Activity activity) {
        rootView = View.inflate(activity, R.layout.holder_space_wonderful_empty, null);
        rootView.findViewById(R.id.tv_upload_wonderful).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WonderfulMomentActivity.openActivity(activity, null, 18);
            }
        });
    }

    public View getRootView() {
        return rootView;
    }
}
