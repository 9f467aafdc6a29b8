/*
 * Shows a dialog fragment with a text and two actions; the button labels and the possibly styled
 * content come from the arguments bundle. The key listener installed in onCreateDialog records in
 * mDismissType whether a back press happened. onDismiss hands that value to the OnDismissListener
 * on each dismissal. displayText decides for each content value whether to parse it as HTML. The
 * gravity and outside-tap setters must run before show, because their fields are read while the
 * dialog and its view are created.
 */
package com.yy.leopard.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseDialogFragment;
import com.yy.leopard.widget.dialog.impl.CommonDialogListener;
import com.yy.leopard.widget.dialog.impl.OnDismissListener;

/**
 * A dialog with a text, a confirm button (left) and a cancel button (right), plus a close icon.
 * The buttons call the listener's onConfirm / onCancel (with no listener they just close the
 * dialog); the close icon and the back key close it. The dismiss listener learns which way it
 * went: 1 the back key, 0 anything else.
 */
public class ContentTwoButtonDialog extends BaseDialogFragment {
    private static final String ARG_CONFIRM = "ARG_CONFIRM";
    private static final String ARG_CANCEL = "ARG_CANCEL";
    private static final String ARG_CONTENT_TXT = "ARG_CONTENT_TXT";
    /**
     * These are the values passed to OnDismissListener.onDismiss. mDismissType starts at
     * DISMISS_BY_OTHER, and only the key listener changes it, to DISMISS_BY_BACK.
     */
    private static final int DISMISS_BY_OTHER = 0;
    private static final int DISMISS_BY_BACK = 1;

    private CommonDialogListener mListener;
    private OnDismissListener mDismissListener;
    private int mContentGravity = Gravity.CENTER;
    /**
     * Defaults to true here, unlike the one-button dialog, and is read once in onCreateDialog.
     */
    private boolean mOutsideCancelable = true;
    private int mDismissType = DISMISS_BY_OTHER;

    public static ContentTwoButtonDialog newInstance(Bundle args) {
        ContentTwoButtonDialog dialog = new ContentTwoButtonDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * content may be HTML (server tips); it is shown styled when it holds tags.
     */
    public static Bundle createBundle(String confirm, String cancel, String content) {
        // Delegates to createArguments, widening the String content to CharSequence.
        return createArguments(confirm, cancel, content);
    }

    public static Bundle createArguments(String confirm, String cancel, CharSequence content) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CONFIRM, confirm);
        bundle.putString(ARG_CANCEL, cancel);
        // Stored with putCharSequence, so a Spanned passed to createArguments keeps its styling
        // when getCharSequence reads it back in onCreateView.
        bundle.putCharSequence(ARG_CONTENT_TXT, content);
        return bundle;
    }

    public void setListener(CommonDialogListener listener) {
        mListener = listener;
    }

    public void setOnDialogListener(CommonDialogListener listener) {
        mListener = listener;
    }

    public void setDismissListener(OnDismissListener listener) {
        mDismissListener = listener;
    }

    public void setContentGravity(int gravity) {
        mContentGravity = gravity;
    }

    public void setCancelableOutside(boolean cancelable) {
        mOutsideCancelable = cancelable;
    }

    public void showDialog(FragmentManager manager) {
        // Delegates to the show(FragmentManager) inherited from BaseDialogFragment.
        show(manager);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(mOutsideCancelable);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // Only the up event is counted, so the down and the up of one press set the flag
                // once. Returning false leaves the default handling free to cancel the dialog,
                // after which onDismiss reports DISMISS_BY_BACK.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    mDismissType = DISMISS_BY_BACK;
                }
                return false;
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_content_two_button, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();

        TextView content = view.findViewById(R.id.tv_content);
        // displayText turns a String holding markup into styled text before it is shown.
        content.setText(displayText(args.getCharSequence(ARG_CONTENT_TXT)));
        content.setGravity(mContentGravity);

        TextView confirm = view.findViewById(R.id.tv_confirm);
        confirm.setText(args.getString(ARG_CONFIRM));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button falls back to dismiss; with one, dismissing is
                // left to the listener.
                if (mListener != null) {
                    mListener.onConfirm(ContentTwoButtonDialog.this);
                } else {
                    dismiss();
                }
            }
        });

        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setText(args.getString(ARG_CANCEL));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancel(ContentTwoButtonDialog.this);
                } else {
                    dismiss();
                }
            }
        });

        // The close icon bypasses the listener: neither onConfirm nor onCancel runs, but onDismiss
        // still reports the dismissal with the current mDismissType.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs whenever the dialog goes away, whether through dismiss(), an outside tap or the
        // back key, so the dismiss listener hears about each of these paths.
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDismiss(mDismissType);
        }
    }

    @SuppressWarnings("deprecation")
    static CharSequence displayText(CharSequence text) {
        // Only a String containing '<' is parsed as HTML; a Spanned or other CharSequence, and
        // null, are returned unchanged. Example: "Hi <b>you</b>" becomes styled text with "you" in
        // bold, while "Hi you" is returned as it is.
        if (text instanceof String && ((String) text).contains("<")) {
            return Html.fromHtml((String) text);
        }
        return text;
    }
}
