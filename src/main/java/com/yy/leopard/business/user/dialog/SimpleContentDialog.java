/*
 * Builds each simple dialog from one layout. Subclasses supply the title, text and button labels
 * through the hooks, which onCreateView reads once while inflating. Each button runs its hook
 * before the dialog closes. A listener set with setOnDismissListener hears every dismissal,
 * whichever button or path caused it.
 */
package com.yy.leopard.business.user.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseDialogFragment;

/**
 * The account flows' plain dialogs: a title, a text and one or two buttons (cancel shown only when
 * it has a text). Confirm runs onConfirm and closes; cancel closes.
 */
public abstract class SimpleContentDialog extends BaseDialogFragment {
    /**
     * Kept here and called from onDismiss, so it fires for button clicks and other dismissals
     * alike.
     */
    private DialogInterface.OnDismissListener onDismissListener;
    protected View rootView;

    protected abstract CharSequence getTitle();

    protected abstract CharSequence getContent();

    protected CharSequence getConfirmText() {
        return "知道了";
    }

    /**
     * Returning null or an empty text leaves the cancel button out.
     */
    protected CharSequence getCancelText() {
        return null;
    }

    protected void onConfirm() {
    }

    protected void onCancel() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears the window's default background so that only the layout's own drawing shows.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The hooks are read only at this point, so values a subclass receives after the view is
        // created do not change the shown texts.
        rootView = inflater.inflate(R.layout.dialog_start_simple, container, false);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(getTitle());
        ((TextView) rootView.findViewById(R.id.tv_content)).setText(getContent());
        TextView confirm = rootView.findViewById(R.id.tv_confirm);
        confirm.setText(getConfirmText());
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
                // dismissAllowingStateLoss lets a click close the dialog even after the host has
                // saved its state, where dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        CharSequence cancelText = getCancelText();
        // TextUtils.isEmpty treats null and an empty text alike, so either one leaves tv_cancel
        // untouched and without a listener.
        if (!TextUtils.isEmpty(cancelText)) {
            TextView cancel = rootView.findViewById(R.id.tv_cancel);
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(cancelText);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancel();
                    dismissAllowingStateLoss();
                }
            });
        }
        return rootView;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base handling runs before the listener.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
