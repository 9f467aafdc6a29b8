/*
 * Shows a one-button guide and turns its closing into a callback for the caller. The button
 * dismisses the dialog, and onDismiss, which the platform calls on each dismissal, forwards to the
 * optional listener after the base handling.
 */
package com.yy.leopard.business.gift;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseDialogFragment;

/**
 * Shown before the first gift reply: a gift is accepted by answering the sender; "知道了" closes it
 * and the listener goes on to the reply.
 */
public class ReceiveGiftGuideDialog extends BaseDialogFragment {

    public interface OnDismissListener {
        void onDismiss();
    }

    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_receive_gift_guide, container, false);
        root.findViewById(R.id.tv_guide_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowed even after the activity has saved its state, where plain dismiss() would
                // throw.
                dismissAllowingStateLoss();
            }
        });
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs however the dialog closes, not only from the button, so the caller goes on to the
        // reply either way.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
