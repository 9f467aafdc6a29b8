/*
 * Shows a dialog fragment with a title, a text and a single action. The texts come from the
 * arguments bundle; looks and behaviour come from fields set through setters. Those fields are
 * read at fixed points of the fragment's life: the outside-tap and back-key rules in
 * onCreateDialog, the content text, its gravity and the close icon in onCreateView, and the window
 * gravity in onStart, so each setter must be called before show. Taps go to the
 * CommonDialogListener together with this dialog, so the listener can dismiss it.
 */
package com.yy.leopard.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

/**
 * A dialog with a title, a text and one button, plus a close icon. The button calls the
 * listener's onConfirm and the close icon its onCancel; with no listener both just close the
 * dialog. Taps outside and the back key close it only when allowed (both off by default).
 */
public class ContentOneButtonDialog extends BaseDialogFragment {
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_OK = "ARG_OK";
    private static final String ARG_CONTENT_TXT = "ARG_CONTENT_TXT";

    private CommonDialogListener mListener;
    /**
     * When non-null, this replaces the bundle's ARG_CONTENT_TXT text in onCreateView. It is a
     * field because a styled CharSequence is set directly, while createBundle accepts only a
     * String.
     */
    private CharSequence mContent;
    private int mContentGravity = Gravity.CENTER;
    private int mGravity = Gravity.CENTER;
    /**
     * setCanceledOnTouchOutside, setOutsideCancelable and setCancelableOutside all write this one
     * field.
     */
    private boolean mOutsideCancelable;
    private boolean mBackCancelable;
    /**
     * Read in onCreateView; false hides the close icon, so the single button stays as the way out
     * unless outside taps or back are allowed.
     */
    private boolean mShowClose = true;

    public static ContentOneButtonDialog newInstance(Bundle args) {
        ContentOneButtonDialog dialog = new ContentOneButtonDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Any argument may be null. A null title hides the title view, while a null button or content
     * text just shows nothing.
     */
    public static Bundle createBundle(String title, String ok, String content) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        bundle.putString(ARG_OK, ok);
        bundle.putString(ARG_CONTENT_TXT, content);
        return bundle;
    }

    /**
     * Builds the same bundle as createBundle under another name.
     */
    public static Bundle createArguments(String title, String ok, String content) {
        return createBundle(title, ok, content);
    }

    public void setListener(CommonDialogListener listener) {
        mListener = listener;
    }

    public void setOnDialogListener(CommonDialogListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the text from the arguments, e.g. with styled text.
     */
    public void setContent(CharSequence content) {
        mContent = content;
    }

    public void setContentText(CharSequence content) {
        mContent = content;
    }

    public void setContentGravity(int gravity) {
        mContentGravity = gravity;
    }

    /**
     * Where the dialog sits in the window, e.g. Gravity.CENTER.
     */
    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setCanceledOnTouchOutside(boolean cancelable) {
        mOutsideCancelable = cancelable;
    }

    public void setOutsideCancelable(boolean cancelable) {
        mOutsideCancelable = cancelable;
    }

    public void setCancelableOutside(boolean cancelable) {
        mOutsideCancelable = cancelable;
    }

    public void setBackCancelable(boolean cancelable) {
        mBackCancelable = cancelable;
    }

    public void setShowClose(boolean showClose) {
        mShowClose = showClose;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The value is taken from the field when the dialog is created, so a later
        // setOutsideCancelable call does not change a dialog already showing.
        dialog.setCanceledOnTouchOutside(mOutsideCancelable);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // Returning true consumes both the down and the up event of the back key, so the
                // dialog's default back handling never runs; other keys return false and pass
                // through. Example: with mBackCancelable false, back yields true and the dialog
                // stays; with true, it yields false and the default cancel closes it.
                return keyCode == KeyEvent.KEYCODE_BACK && !mBackCancelable;
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_content_one_button, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        TextView title = view.findViewById(R.id.tv_title);
        String titleText = args.getString(ARG_TITLE);
        title.setText(titleText);
        title.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);

        TextView content = view.findViewById(R.id.tv_content);
        // mContent takes priority over the bundle text, so a styled CharSequence set through
        // setContent keeps its spans.
        content.setText(mContent != null ? mContent : args.getString(ARG_CONTENT_TXT));
        content.setGravity(mContentGravity);

        TextView ok = view.findViewById(R.id.tv_ok);
        ok.setText(args.getString(ARG_OK));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The dialog itself is passed so the listener decides whether and when to
                    // dismiss it; the button closes the dialog directly only when no listener is
                    // set.
                    mListener.onConfirm(ContentOneButtonDialog.this);
                } else {
                    dismiss();
                }
            }
        });

        View close = view.findViewById(R.id.iv_close);
        // The icon is set to GONE rather than INVISIBLE, so a hidden close icon takes no room.
        close.setVisibility(mShowClose ? View.VISIBLE : View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancel(ContentOneButtonDialog.this);
                } else {
                    dismiss();
                }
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
            // Places the window by mGravity. It is read here, so a setGravity call made before
            // showing takes effect.
            window.setGravity(mGravity);
        }
    }
}
