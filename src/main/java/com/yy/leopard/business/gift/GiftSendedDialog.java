/*
 * Shows a sent gift's picture and a tip text, with the picture URL kept in the arguments.
 * getTipsText supplies the text resource, and GiftSendedLightDialog overrides it to reuse this
 * layout and flow with another string.
 */
package com.yy.leopard.business.gift;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseDialogFragment;

/**
 * "Gift sent": the gift's picture; a tap closes it.
 */
public class GiftSendedDialog extends BaseDialogFragment {
    /**
     * Package-private, so GiftSendedLightDialog can store the picture under the same key.
     */
    static final String KEY_GIFT_IMG = "GIFT_IMG";

    private DialogInterface.OnDismissListener onDismissListener;

    public static GiftSendedDialog newInstance(String giftImg) {
        GiftSendedDialog dialog = new GiftSendedDialog();
        Bundle args = new Bundle();
        args.putString(KEY_GIFT_IMG, giftImg);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /** The text under the picture. */
    int getTipsText() {
        // Returns a string resource id, which setText resolves; subclasses return their own.
        return R.string.im_gift_sended;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_gift_sended, container, false);
        ImageView ivGift = (ImageView) root.findViewById(R.id.iv_gift_img);
        ContextUtils.getInstance().loadImage(root.getContext(), getArguments().getString(KEY_GIFT_IMG), ivGift);
        ((android.widget.TextView) root.findViewById(R.id.tv_gift_tips)).setText(getTipsText());
        // The whole root takes the tap, so touching anywhere on the content closes it.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return root;
    }

    /**
     * Runs the listener set through setOnDismissListener on every close.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
