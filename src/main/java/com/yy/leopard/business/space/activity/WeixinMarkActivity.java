/*
 * Withdraws to WeChat by filling the hooks of WithdrawBaseActivity. openActivity packs the amount,
 * hint, signing state, agreement URL, source and card id into extras, and the base page reads them
 * back when confirming. This form needs no name or account, so those fields are hidden.
 * withdrawParams returns an empty map, so it never stops confirm.
 */
package com.yy.leopard.business.space.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Withdrawal to the WeChat wallet of the signed-in user.
 */
public class WeixinMarkActivity extends WithdrawBaseActivity {
    public static final int SOURCE_CASH = 1;
    private static final String MONEY = "MONEY";
    private static final String MAX = "MAX";

    public static void openActivity(Activity activity, float money, String maxHint, int requestCode, String isSign, String signUrl) {
        // The short overload passes source 0 and a null card id, which the base page then sends as
        // "source" 0 and "cardId" null.
        openActivity(activity, money, maxHint, requestCode, isSign, signUrl, 0, null);
    }

    public static void openActivity(Activity activity, float money, String maxHint, int requestCode, String isSign,
                                    String signUrl, int source, String cardId) {
        Bundle bundle = new Bundle();
        bundle.putFloat(MONEY, money);
        bundle.putString(MAX, maxHint);
        bundle.putString(PointActivity.IS_SIGN, isSign);
        bundle.putString(PointActivity.SIGN_URL, signUrl);
        bundle.putInt(SOURCE, source);
        bundle.putString(CARD_ID, cardId);
        // The page is started for a result. The base page sets RESULT_OK only once the withdraw
        // result arrives, so requestCode lets the caller react.
        activity.startActivityForResult(intent(activity, WeixinMarkActivity.class, bundle), requestCode);
    }

    @Override
    public void initViews() {
        // super runs first, so the amount text and button label are set before the hint and the
        // hidden fields.
        super.initViews();
        mBinding.navigationBar.setmCenterTitleText("提现到微信");
        // The hint is the caller's maxHint text as passed; a missing extra gives null.
        mBinding.tvHint.setText(getIntent().getStringExtra(MAX));
        mBinding.etName.setVisibility(View.GONE);
        mBinding.etAccount.setVisibility(View.GONE);
    }

    @Override
    protected String withdrawPath() {
        return "/integral/integralWithdrawWithWechat";
    }

    @Override
    protected float money() {
        // A missing extra falls back to 0, which the base page would render as "提现金额：0.0元".
        return getIntent().getFloatExtra(MONEY, 0);
    }

    @Override
    protected Map<String, Object> withdrawParams() {
        // Returns a new empty map that is never null, so confirm goes straight on to the signing
        // check.
        return new HashMap<>();
    }
}
