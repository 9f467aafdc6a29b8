/*
 * Shows a dialog fragment that takes its icon, title, text and two button labels only from the
 * arguments bundle that createBundle builds and newInstance attaches. onCreateView reads that
 * bundle once and wires both buttons to the listener held in mListener. onStart then clears the
 * window background. A listener must be set before a button is tapped, since a tap with no
 * listener does nothing, not even close the dialog.
 */
package com.yy.leopard.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseDialogFragment;
import com.yy.leopard.widget.dialog.impl.DialogModelTwoClickListener;

/**
 * A dialog with an optional icon, a title, a text and a left and a right button. The buttons only
 * call the listener; the listener closes the dialog.
 */
public class ContentDialog extends BaseDialogFragment {
    /**
     * Keys into the arguments bundle: createBundle writes them and onCreateView reads them back,
     * so both must use these same constants.
     */
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_ICON = "ARG_ICON";
    private static final String ARG_CONTENT_TXT = "ARG_CONTENT_TXT";
    private static final String ARG_LEFT = "ARG_LEFT";
    private static final String ARG_RIGHT = "ARG_RIGHT";

    /**
     * Both button handlers share this field and read it at tap time, so it can be set before or
     * after the view is built; setListener and setDialogListener are two names for the same
     * assignment.
     */
    private DialogModelTwoClickListener mListener;

    /**
     * The arguments are attached before the fragment is shown, and onCreateView later reads the
     * texts from them.
     */
    public static ContentDialog newInstance(Bundle args) {
        ContentDialog dialog = new ContentDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * iconRes 0 shows no icon.
     */
    public static Bundle createBundle(String title, int iconRes, String content, String leftText, String rightText) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        bundle.putInt(ARG_ICON, iconRes);
        bundle.putString(ARG_CONTENT_TXT, content);
        bundle.putString(ARG_LEFT, leftText);
        bundle.putString(ARG_RIGHT, rightText);
        return bundle;
    }

    public void setListener(DialogModelTwoClickListener listener) {
        mListener = listener;
    }

    public void setDialogListener(DialogModelTwoClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the platform title bar, so the layout's own tv_title is the only title shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_content, container, false);
        // With no arguments an empty bundle is used, so every text lookup yields null and the icon
        // id is 0: the dialog shows no icon and no title and does not crash.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();

        ImageView icon = view.findViewById(R.id.iv_icon);
        int iconRes = args.getInt(ARG_ICON);
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        TextView title = view.findViewById(R.id.tv_title);
        String titleText = args.getString(ARG_TITLE);
        title.setText(titleText);
        // A null or empty title hides the view so it takes no space; the content text below is set
        // as given and stays visible even when null.
        title.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_content)).setText(args.getString(ARG_CONTENT_TXT));

        TextView left = view.findViewById(R.id.tv_left);
        left.setText(args.getString(ARG_LEFT));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any listener is set is dropped silently.
                if (mListener != null) {
                    mListener.leftButtonClick();
                }
            }
        });
        TextView right = view.findViewById(R.id.tv_right);
        right.setText(args.getString(ARG_RIGHT));
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.rightButtonClick();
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
            // Clearing the window background leaves only the inflated layout visible, without the
            // default dialog frame. This runs in onStart because the dialog's window exists by
            // then.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
