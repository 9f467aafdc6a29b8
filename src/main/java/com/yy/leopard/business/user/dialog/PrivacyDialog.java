/*
 * Reuses the plain dialog's title and button, but replaces its text with a web view that loads the
 * privacy page.
 */
package com.yy.leopard.business.user.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.yy.leopard.R;
import com.yy.leopard.config.AppConfig;

/**
 * The privacy policy page (AppConfig.privateUrl) in a dialog, opened from the registration's
 * agreement line (argument "source").
 */
public class PrivacyDialog extends SimpleContentDialog {

    @Override
    protected CharSequence getTitle() {
        return "隐私政策";
    }

    @Override
    protected CharSequence getContent() {
        // Empty because the web view below carries the policy.
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Requires the shared dialog layout to contain web_view, and this dialog is the one that
        // makes it visible.
        WebView webView = view.findViewById(R.id.web_view);
        webView.setVisibility(View.VISIBLE);
        // With no URL configured, the web view stays blank instead of loading an empty address.
        if (!TextUtils.isEmpty(AppConfig.privateUrl)) {
            webView.loadUrl(AppConfig.privateUrl);
        }
        return view;
    }
}
