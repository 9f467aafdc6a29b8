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
 * The "gift sent" confirmation of the quick Q&A send panel: the gift lights up; a tap closes it.
 */
public class GiftSendedLightDialog extends BaseDialogFragment {
    private DialogInterface.OnDismissListener onDismissListener;

    public static GiftSendedLightDialog newInstance(String giftImg) {
        GiftSendedLightDialog dialog = new GiftSendedLightDialog();
        Bundle args = new Bundle();
        args.putString(GiftSendedDialog.KEY_GIFT_IMG, giftImg);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return GiftSendedDialog.giftView(this, inflater, container, R.string.im_gift_sended_light);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
