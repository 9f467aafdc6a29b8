/*
 * Builds its view in onCreateView and takes the message from the overridable getContent, so a
 * subclass can change the text and reuse the buttons. Both buttons first dismiss the dialog and
 * then call the listener if one is set.
 */
package com.yy.leopard.business.fastqa.boy.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseDialogFragment;
import com.yy.leopard.inter.CommonDialogListener;

/**
 * Asks whether to leave the 1v1 Q&A: confirm ("继续互动") stays, cancel ("残忍离开") leaves.
 */
public class FastBlindDateExitDialog extends BaseDialogFragment {
    /**
     * May stay null; the buttons then only close the dialog.
     */
    private CommonDialogListener mListener;

    public void setCommonDialogListener(CommonDialogListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fast_blind_date, container, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText(getContent());
        TextView confirm = view.findViewById(R.id.btn_confirm);
        TextView cancel = view.findViewById(R.id.btn_cancel);
        confirm.setText("继续互动");
        cancel.setText("残忍离开");
        confirm.setOnClickListener(v -> {
            // Dismisses even if the host's state is already saved, where a plain dismiss would
            // throw.
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onConfirm();
            }
        });
        cancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        return view;
    }

    /**
     * Overridden by FastBlindDateGirlLeaveDialog to choose its message from its reason.
     */
    protected String getContent() {
        return "她正在等你的回应，确定要离开吗？";
    }
}
