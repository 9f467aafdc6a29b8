package com.yy.leopard.business.fastqa.boy.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.leopard.R;

/**
 * Tells the boy that the 1v1 Q&A ended: reason 2 the round's data could not be had, reason 3 the
 * girl left. Its only button ("知道了") is the cancel action; the dialog can't be dismissed
 * otherwise.
 */
public class FastBlindDateGirlLeaveDialog extends FastBlindDateExitDialog {
    private int mReason;

    public void setReason(int reason) {
        mReason = reason;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(false);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.btn_confirm).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.btn_cancel)).setText("知道了");
        return view;
    }

    @Override
    protected String getContent() {
        return mReason == 2 ? "网络开小差了，本轮互动结束" : "她有事先离开了，下次再聊吧";
    }
}
