package com.yy.leopard.business.fastqa.girl.dialog;

import android.support.v4.app.FragmentManager;

import com.yy.leopard.widget.dialog.LoadingDialogUitl;

/**
 * The loading dialog of the answer pages, which the back key does not close.
 */
public class LoadingUtils {
    private LoadingUtils() {
    }

    public static void showLoadingDialog(FragmentManager manager) {
        LoadingDialogUitl.showLoadingDialog(null, manager, false);
    }

    public static void closeLoadingDialog() {
        LoadingDialogUitl.closeLoadingDialog();
    }
}
