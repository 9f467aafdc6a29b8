/*
 * Each sex row logs the choice to analytics and then starts RegisterActivity with that sex and
 * REQUEST_REGISTER; the login link starts LoginActivity plainly. This page stays beneath those
 * screens until a RegisterFinishEvent is posted on EventBus, which closes it.
 */
package com.yy.leopard.business.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.business.user.event.RegisterFinishEvent;
import com.yy.leopard.databinding.ActivitySelectSexBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First screen of a new user: the sex chosen here (0 man, 1 woman) opens registration. Coming back
 * from registration returns here; a finished login or registration closes it.
 */
public class SelectSexActivity extends BaseActivity<ActivitySelectSexBinding> implements View.OnClickListener {
    /**
     * Passed to RegisterActivity for both sexes, so a result cannot tell the two apart by its
     * request code.
     */
    private static final int REQUEST_REGISTER = 1;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SelectSexActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription stays active while other screens are on top, which lets a finish event
        // posted from them close this page; onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_sex;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initEvents() {
        addClick(this, R.id.ll_man, R.id.ll_woman, R.id.tv_login);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_man:
                // The choice is logged before the screen opens, so a tap counts even if
                // registration is then abandoned.
                UmsAgentApiManager.clickSex(0);
                RegisterActivity.openActivity(this, 0, REQUEST_REGISTER);
                break;
            case R.id.ll_woman:
                UmsAgentApiManager.clickSex(1);
                RegisterActivity.openActivity(this, 1, REQUEST_REGISTER);
                break;
            case R.id.tv_login:
                LoginActivity.openActivity(this);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(RegisterFinishEvent event) {
        finish();
    }
}
