/*
 * One-button dialog set up in its constructor with fixed texts. Confirm opens the avatar upload
 * page, logs the guide click and dismisses; cancel only dismisses.
 */
package com.yy.leopard.business.space.dialog;

import android.support.v4.app.DialogFragment;

import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.business.setting.SettingUploadHeadActivity;
import com.yy.leopard.widget.dialog.ContentOneButtonDialog;
import com.yy.leopard.widget.dialog.impl.CommonDialogListener;

/**
 * Asks a man without an approved avatar to upload one; the button opens the avatar page.
 */
public class UploadHeadDialog extends ContentOneButtonDialog {

    public UploadHeadDialog() {
        setArguments(createBundle("上传头像", "立即上传", "有头像的小哥哥更容易引起对方的注意哟~"));
        setListener(new CommonDialogListener() {
            @Override
            public void onConfirm(DialogFragment dialog) {
                // getActivity() is the dialog's host activity; the 11 here and the 2 in the
                // analytics call are passed as they stand.
                SettingUploadHeadActivity.openActivity(getActivity(), 11);
                UmsAgentApiManager.clickUploadAvatarsGuide(2);
                dialog.dismiss();
            }

            @Override
            public void onCancel(DialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }
}
