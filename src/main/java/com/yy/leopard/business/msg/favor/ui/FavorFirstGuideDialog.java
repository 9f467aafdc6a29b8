/*
 * Inflates the guide layout as the dialog body and closes the dialog when its confirm view is
 * tapped; whether back presses or outside taps close it is left to BaseDialogFragment.
 */
package com.yy.leopard.business.msg.favor.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseDialogFragment;

/**
 * Shown on the first visit of the scoring page: how scoring works. "知道了" closes it.
 */
public class FavorFirstGuideDialog extends BaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_favor_first_guide, container, false);
        root.findViewById(R.id.tv_favor_guide_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing is the only action here; the caller decides whether the guide is
                // shown again.
                dismiss();
            }
        });
        return root;
    }
}
