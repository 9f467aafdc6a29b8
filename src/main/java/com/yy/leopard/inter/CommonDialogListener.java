/*
 * Callers must implement both button callbacks; neither has a default.
 */
package com.yy.leopard.inter;

/**
 * 两个按钮的弹窗的回调
 */
public interface CommonDialogListener {
    void onConfirm();

    void onCancel();
}
