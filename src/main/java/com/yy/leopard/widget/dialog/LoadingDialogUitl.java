/*
 * Tracks the shown loading dialog in the static sDialog and offers several static names for the
 * same show and dismiss operations. showLoading first dismisses the tracked dialog, then adds a
 * new LoadingDialog fragment under the tag "LoadingDialog" and records it. dismissLoading clears
 * the record before dismissing. LoadingDialog sets sDialog back to itself when it is recreated
 * from saved state, and clears it in onDestroy only if it is still the tracked one, so a dialog
 * being replaced does not unregister its successor.
 */
package com.yy.leopard.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.yy.leopard.R;

/**
 * The app's single loading dialog: a spinner with an optional text. Showing replaces any loading
 * dialog already up; the dismiss calls close whichever one is up (and do nothing when none is).
 * The transactions allow state loss, so a request finishing after the page was stopped does not
 * crash.
 */
public class LoadingDialogUitl {
    private static final String TAG = "LoadingDialog";
    /**
     * The dialog that the dismiss calls will close; null when none is tracked.
     */
    private static LoadingDialog sDialog;

    public static void showLoading(String text, FragmentManager manager, boolean cancelable) {
        // Closing the old dialog first keeps a single spinner up. Example: two show calls in a row
        // leave only the second dialog tracked and showing.
        dismissLoading();
        LoadingDialog dialog = LoadingDialog.newInstance(text);
        // DialogFragment.setCancelable controls whether the back key can close the dialog;
        // onCreateDialog turns outside taps off separately.
        dialog.setCancelable(cancelable);
        sDialog = dialog;
        manager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
    }

    public static void showDialog(String text, FragmentManager manager, boolean cancelable) {
        showLoading(text, manager, cancelable);
    }

    public static void showLoadingDialog(String text, FragmentManager manager, boolean cancelable) {
        showLoading(text, manager, cancelable);
    }

    public static void show(String text, FragmentManager manager, boolean cancelable) {
        showLoading(text, manager, cancelable);
    }

    /**
     * A loading dialog with a text that the user can't cancel, e.g. "正在发布".
     */
    public static void showDialogWithText(String text, FragmentManager manager) {
        showLoading(text, manager, false);
    }

    public static void dismissLoading() {
        if (sDialog != null) {
            LoadingDialog dialog = sDialog;
            // The reference is cleared before dismissing, so the old dialog's later onDestroy
            // finds sDialog no longer equal to itself. dismissAllowingStateLoss avoids the
            // exception a plain dismiss would throw after state was saved.
            sDialog = null;
            dialog.dismissAllowingStateLoss();
        }
    }

    public static void dismissDialog() {
        dismissLoading();
    }

    public static void dismissLoadingDialog() {
        dismissLoading();
    }

    public static void closeLoadingDialog() {
        dismissLoading();
    }

    public static void dismiss() {
        dismissLoading();
    }

    public static class LoadingDialog extends DialogFragment {
        private static final String ARG_TEXT = "ARG_TEXT";

        static LoadingDialog newInstance(String text) {
            LoadingDialog dialog = new LoadingDialog();
            Bundle args = new Bundle();
            args.putString(ARG_TEXT, text);
            dialog.setArguments(args);
            return dialog;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // Non-null saved state means the fragment manager recreated this dialog, for example
            // after rotation. The new instance takes over the static reference so the dismiss
            // calls can still reach it.
            if (savedInstanceState != null) {
                sDialog = this;
            }
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_loading, container, false);
            String text = getArguments() == null ? null : getArguments().getString(ARG_TEXT);
            TextView textView = view.findViewById(R.id.tv_loading_text);
            textView.setText(text);
            // A null or empty text hides the label, leaving the spinner on its own.
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return view;
        }

        @Override
        public void onStart() {
            super.onStart();
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The screen behind the spinner is not dimmed, in addition to the transparent
                // background.
                window.setDimAmount(0f);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The check compares identity, so an instance already replaced by a newer showLoading
            // call does not clear the newer one's reference.
            if (sDialog == this) {
                sDialog = null;
            }
        }
    }
}
