package com.yy.leopard.business.user.activity;

import android.app.Activity;
import android.content.Intent;

import com.yy.leopard.business.setting.SettingUploadHeadActivity;

/**
 * The avatar upload page as the web pages' JS bridge opens it (new-user guide): the same page as
 * the settings' avatar upload, started with the page's source.
 */
public class UploadPortraitActivity extends SettingUploadHeadActivity {

    public static void openActivity(Activity activity, int from) {
        Intent intent = new Intent(activity, UploadPortraitActivity.class);
        intent.putExtra(SOURCE, from);
        activity.startActivity(intent);
    }
}
