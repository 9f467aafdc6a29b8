package com.yy.leopard.widget.dialog.impl;

/**
 * Told how a dialog went away: type 1 by the back key, 0 otherwise (a button, the close icon or a
 * tap outside).
 */
public interface OnDismissListener {
    void onDismiss(int type);
}
