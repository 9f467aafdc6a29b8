/*
 * Shows a received-gift notice built from four strings kept in the arguments: the sender's avatar
 * and name, a second picture and the gift text. onCreateView reads them back and fills the views.
 * The button, or any other close, runs the caller's dismiss listener.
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
import android.widget.TextView;

import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseDialogFragment;

/**
 * "You received a gift": the sender's avatar and name and the gift text; "知道了" closes it.
 */
public class GiftReceivedDialog extends BaseDialogFragment {
    /**
     * Keys for the four strings that newInstance puts in and onCreateView reads back.
     */
    private static final String KEY_AVATAR = "AVATAR";
    private static final String KEY_NICK = "NICK";
    private static final String KEY_AUTH_PIC = "AUTH_PIC";
    private static final String KEY_CONTENT = "CONTENT";

    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * Keeping the strings in the arguments Bundle lets a re-created fragment rebuild the same
     * view.
     */
    public static GiftReceivedDialog newInstance(String avatar, String nick, String authenticationPic, String content) {
        GiftReceivedDialog dialog = new GiftReceivedDialog();
        Bundle args = new Bundle();
        args.putString(KEY_AVATAR, avatar);
        args.putString(KEY_NICK, nick);
        args.putString(KEY_AUTH_PIC, authenticationPic);
        args.putString(KEY_CONTENT, content);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_gift_received, container, false);
        Bundle args = getArguments();
        // Both pictures load with the root's context; a null string from the arguments is passed
        // to the loader unchanged.
        ContextUtils.getInstance().loadImage(root.getContext(), args.getString(KEY_AVATAR), (ImageView) root.findViewById(R.id.iv_avatar));
        ContextUtils.getInstance().loadImage(root.getContext(), args.getString(KEY_AUTH_PIC), (ImageView) root.findViewById(R.id.iv_auth_pic));
        ((TextView) root.findViewById(R.id.tv_nick_name)).setText(args.getString(KEY_NICK));
        ((TextView) root.findViewById(R.id.tv_gift_content)).setText(args.getString(KEY_CONTENT));
        root.findViewById(R.id.tv_gift_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows closing even after the host saved its state, where a plain dismiss would
                // throw.
                dismissAllowingStateLoss();
            }
        });
        return root;
    }

    /**
     * Forwards every close, whether by the button or otherwise, to the listener set through
     * setOnDismissListener.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
