/*
 * Passes both buttons on to a CommonDialogListener and names the chat partner in the text.
 */
package com.yy.leopard.business.user.dialog;

import com.yy.leopard.inter.CommonDialogListener;

/**
 * Asks the user to turn on notifications so a chat partner's messages are not missed.
 */
public class SystemNotifyDialog extends SimpleContentDialog {
    private String nickName;
    private CommonDialogListener listener;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setListener(CommonDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected CharSequence getTitle() {
        return "开启消息通知";
    }

    @Override
    protected CharSequence getContent() {
        // setNickName must be called before the view is created, because the base reads this text
        // only then. A null nickname falls back to TA.
        return "开启通知，不错过" + (nickName == null ? "TA" : nickName) + "的消息";
    }

    @Override
    protected CharSequence getConfirmText() {
        return "去开启";
    }

    @Override
    protected CharSequence getCancelText() {
        return "暂不";
    }

    @Override
    protected void onConfirm() {
        // Without a listener, either button only closes the dialog.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    protected void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
