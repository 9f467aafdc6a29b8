/*
 * openActivity packs the phone and code into the Intent. On the confirm tap the activity checks
 * the new password's length, then sends mobile, code and password to /findPassword/reset. It
 * closes itself once the status is 0 and otherwise stays open, showing the server's message.
 */
package com.yy.leopard.business.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.databinding.ActivityForgetToResetPwdBinding;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;

import java.util.HashMap;

/**
 * Sets a new password for the account of a phone, proven by the code just sent to it (forgotten
 * or changed password). The server checks the code with the reset.
 */
public class ForgetToResetPwdActivity extends BaseActivity<ActivityForgetToResetPwdBinding> implements View.OnClickListener {
    /**
     * Extra keys shared by openActivity and onClick; renaming only one side would send null.
     */
    private static final String PHONE = "phone";
    private static final String CODE = "code";

    public static void openActivity(Context context, String phone, String code) {
        Intent intent = new Intent(context, ForgetToResetPwdActivity.class);
        intent.putExtra(PHONE, phone);
        intent.putExtra(CODE, code);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_forget_to_reset_pwd;
    }

    @Override
    public void initViews() {
        mBinding.navigationBar.setmCenterTitleText("设置新密码");
        mBinding.navigationBar.setLeftClickListener(this);
    }

    @Override
    public void initEvents() {
        addClick(this, R.id.btn_confirm);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button and the navigation bar's left button use this listener, so any
        // other id is the back action and closes the page.
        if (v.getId() != R.id.btn_confirm) {
            finish();
            return;
        }
        String password = mBinding.etPassword.getText().toString();
        // Length counts UTF-16 chars: "abc12" (5) and a 17-char entry are refused, while 6 through
        // 16 pass.
        if (password.length() < 6 || password.length() > 16) {
            ToolsUtil.showToast("请输入6-16位新密码");
            return;
        }
        HashMap<String, Object> params = new HashMap<>(3);
        // getStringExtra returns null if the page was started without openActivity.
        params.put("mobile", getIntent().getStringExtra(PHONE));
        params.put("code", getIntent().getStringExtra(CODE));
        params.put("password", password);
        HttpApiManger.getInstance().request("/findPassword/reset", params, new GeneralRequestCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                // Status 0 means success; any other status keeps the page open so the user can
                // retry.
                if (response.getStatus() == 0) {
                    ToolsUtil.showToast("密码已重置");
                    finish();
                } else {
                    ToolsUtil.showToast(response.getToastMsg());
                }
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                ToolsUtil.showToast(msg);
            }
        });
    }
}
