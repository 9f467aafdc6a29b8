/*
 * Fills the shared withdraw form for Alipay. The hint, real name and account come from intent
 * extras, and the amount is the MONEY extra. withdrawParams shows a toast and returns null when
 * either field is blank after trimming. Otherwise it returns the account as aliAcc and the name as
 * aliAccName.
 */
package com.yy.leopard.business.space.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.yy.leopard.bizutils.ToolsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Withdrawal to an Alipay account: the account and its real name (filled in from the last
 * withdrawal), then the amount of MONEY.
 */
public class AliMarkActivity extends WithdrawBaseActivity {
    /**
     * These are the intent extra keys: MAX holds the hint text, MONEY the float amount, and
     * ALI_NAME and ALI_ID the prefilled name and account.
     */
    public static final String MAX = "MAX";
    public static final String MONEY = "MONEY";
    public static final String ALI_NAME = "ALI_NAME";
    public static final String ALI_ID = "ALI_ID";
    public static final int SOURCE_CASH = 1;

    public static void openActivity(Activity activity, Bundle bundle, int requestCode) {
        activity.startActivityForResult(intent(activity, AliMarkActivity.class, bundle), requestCode);
    }

    public static void openActivity(Activity activity, Bundle bundle, int requestCode, int source) {
        // The bundle is changed in place, so the caller's bundle also keeps the source; it must
        // not be null.
        bundle.putInt(SOURCE, source);
        openActivity(activity, bundle, requestCode);
    }

    @Override
    public void initViews() {
        super.initViews();
        mBinding.navigationBar.setmCenterTitleText("提现到支付宝");
        mBinding.tvHint.setText(getIntent().getStringExtra(MAX));
        mBinding.etName.setHint("支付宝实名姓名");
        mBinding.etName.setText(getIntent().getStringExtra(ALI_NAME));
        mBinding.etAccount.setHint("支付宝账号");
        mBinding.etAccount.setText(getIntent().getStringExtra(ALI_ID));
    }

    @Override
    protected String withdrawPath() {
        return "/integral/integralWithdraw";
    }

    @Override
    protected float money() {
        // Falls back to 0 when the MONEY extra is missing.
        return getIntent().getFloatExtra(MONEY, 0);
    }

    @Override
    protected Map<String, Object> withdrawParams() {
        String name = mBinding.etName.getText().toString().trim();
        String account = mBinding.etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(account)) {
            ToolsUtil.showToast("请填写支付宝账号和实名姓名");
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("aliAcc", account);
        params.put("aliAccName", name);
        return params;
    }
}
