/*
 * One-button dialog built entirely in its constructor. Fixed texts go into the arguments, and the
 * listener logs the click, opens the post publisher and closes the dialog.
 */
package com.yy.leopard.business.space.dialog;

import android.support.v4.app.DialogFragment;

import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.business.dynamic.PublishDynamicActivity;
import com.yy.leopard.widget.dialog.ContentOneButtonDialog;
import com.yy.leopard.widget.dialog.impl.CommonDialogListener;

/**
 * After signing in: publishing a post today brings more points; the button opens the publisher.
 */
public class SignInToPublishDynamicDialog extends ContentOneButtonDialog {

    public SignInToPublishDynamicDialog() {
        setArguments(createBundle("签到成功", "去发动态", "今天发布一条动态，可以再领一份签到积分哦~"));
        setListener(new CommonDialogListener() {
            @Override
            public void onConfirm(DialogFragment dialog) {
                UmsAgentApiManager.clickClockingInPublish();
                // getActivity() is the dialog's own host activity; the 5 and the empty and zero
                // values are passed to the publisher unchanged.
                PublishDynamicActivity.openActivity(getActivity(), null, "", "", 5, false, "", "", 0, 0L);
                dialog.dismiss();
            }

            @Override
            public void onCancel(DialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }
}
