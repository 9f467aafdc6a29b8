package com.yy.leopard.business.setting;

import android.app.Activity;
import android.content.Intent;

/**
 * Picks the interests of the user's profile, like the tags page; the profile edit page gets them
 * back with result INTEREST_RESPONSECODE.
 */
public class SettingInterestActivity extends SettingTagActivity {

    public static void openActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SettingInterestActivity.class), requestCode);
    }

    @Override
    protected String getTitleText() {
        return "我的兴趣";
    }

    @Override
    protected String getListPath() {
        return "/setting/userInterests";
    }

    @Override
    protected String getSavePath() {
        return "/setting/updateInterestTags";
    }

    @Override
    protected int getResultCode() {
        return SettingUserInfoActivity.INTEREST_RESPONSECODE;
    }
}
