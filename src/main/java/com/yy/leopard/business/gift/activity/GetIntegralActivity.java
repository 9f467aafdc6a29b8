/*
 * Displays a points award passed in through three Intent extras: the count, a type and an optional
 * message. openActivity packs them, initViews shows the count and picks the message, and
 * initEvents makes the button finish the screen.
 */
package com.yy.leopard.business.gift.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.databinding.ActivityGetIntegralBinding;

/**
 * Shows the points just earned (e.g. by a sign-in) and why; "知道了" closes it.
 */
public class GetIntegralActivity extends BaseActivity<ActivityGetIntegralBinding> {
    /**
     * Points earned by the daily sign-in.
     */
    public static final int SING_IN = 1;

    private static final String KEY_COUNT = "COUNT";
    private static final String KEY_TYPE = "TYPE";
    private static final String KEY_CONTENT = "CONTENT";

    public static void openActivity(Activity activity, int count, int type, String content) {
        Intent intent = new Intent(activity, GetIntegralActivity.class);
        intent.putExtra(KEY_COUNT, count);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_CONTENT, content);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_get_integral;
    }

    @Override
    public void initViews() {
        // A missing count reads as 0 and shows "+0 积分".
        mBinding.tvIntegralCount.setText("+" + getIntent().getIntExtra(KEY_COUNT, 0) + " 积分");
        String content = getIntent().getStringExtra(KEY_CONTENT);
        // Content from the caller wins. null or "" falls back to a text chosen by type, with the
        // sign-in wording only for type SING_IN.
        if (TextUtils.isEmpty(content)) {
            content = getIntent().getIntExtra(KEY_TYPE, 0) == SING_IN ? "签到成功，积分已存入你的账户" : "积分已存入你的账户";
        }
        mBinding.tvIntegralContent.setText(content);
    }

    @Override
    public void initEvents() {
        mBinding.tvIntegralOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
