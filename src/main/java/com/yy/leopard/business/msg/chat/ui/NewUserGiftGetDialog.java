/*
 * Builds a dialog fragment holding one TextView, whose message carries the points passed to
 * newInstance. The amount travels in the fragment's arguments bundle, so it survives when the
 * system recreates the fragment. onCreateView reads the amount back, and a tap on the text
 * dismisses the dialog.
 */
package com.yy.leopard.business.msg.chat.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseDialogFragment;
import com.yy.leopard.bizutils.UIUtils;

/**
 * Tells a new user how many points her first gift brought. Tapping it closes it.
 */
public class NewUserGiftGetDialog extends BaseDialogFragment {
    /**
     * The argument key shared by newInstance and onCreateView.
     */
    private static final String INTEGRAL = "INTEGRAL";

    public static NewUserGiftGetDialog newInstance(int integral) {
        NewUserGiftGetDialog dialog = new NewUserGiftGetDialog();
        Bundle args = new Bundle();
        args.putInt(INTEGRAL, integral);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.shape_bg_white_20dp);
        // Sets 24 dp of padding on every side, converted to pixels for this screen.
        tv.setPadding(UIUtils.dip2px(24), UIUtils.dip2px(24), UIUtils.dip2px(24), UIUtils.dip2px(24));
        // Needs the arguments bundle set by newInstance; without that bundle, getArguments returns
        // null and this line throws NullPointerException.
        tv.setText("收下礼物，获得" + getArguments().getInt(INTEGRAL) + "积分");
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return tv;
    }
}
