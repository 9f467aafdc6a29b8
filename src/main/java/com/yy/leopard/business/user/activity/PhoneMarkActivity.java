/*
 * The caller starts this page for a result. The verify button opens the phone input flow, and when
 * a RegisterFinishEvent arrives over EventBus the page reports RESULT_OK and closes. Leaving by
 * the back button sets no result, so the caller sees RESULT_CANCELED.
 */
package com.yy.leopard.business.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.business.user.event.RegisterFinishEvent;
import com.yy.leopard.databinding.ActivityPhoneMarkBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Asks the user to verify a phone before an action that needs one (sending a gift, a chat, a post:
 * the caller's type); the phone flow binds it, and the caller gets RESULT_OK.
 */
public class PhoneMarkActivity extends BaseActivity<ActivityPhoneMarkBinding> implements View.OnClickListener {
    public static final String TYPE = "TYPE";

    public static void openActivity(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, PhoneMarkActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the activity, so the event is received even while the
        // phone input screen is on top; onDestroy unregisters so EventBus stops holding the
        // finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_phone_mark;
    }

    @Override
    public void initViews() {
        mBinding.navigationBar.setmCenterTitleText("手机号认证");
        mBinding.navigationBar.setLeftClickListener(this);
    }

    @Override
    public void initEvents() {
        addClick(this, R.id.btn_mark);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_mark) {
            // InputPhoneActivity is started plainly, not for a result; its outcome comes back only
            // through the event.
            InputPhoneActivity.openActivity(this, InputPhoneActivity.FROM_BIND_PHONE);
        } else {
            finish();
        }
    }

    /** Posted once the phone is bound. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBound(RegisterFinishEvent event) {
        // setResult must come before finish, or the caller would get RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }
}
