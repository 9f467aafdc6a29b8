/*
 * Collects a real name and an 18-character ID card number on the withdraw form layout, reused with
 * the money line hidden and both fields relabelled. On confirm it checks the input locally and
 * posts it through PointModel to /integral/authentication. When the model's result LiveData gets a
 * value, it logs the outcome, returns RESULT_OK to the caller that used startActivityForResult,
 * and closes. Going back logs 0 and finishes without setting a result, so the caller sees
 * RESULT_CANCELED.
 */
package com.yy.leopard.business.space.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.space.model.PointModel;
import com.yy.leopard.databinding.ActivityWithdrawMarkBinding;
import com.yy.leopard.http.model.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The real-name check before a first withdrawal: name and ID card number; closes with RESULT_OK
 * once the server has accepted them.
 */
public class IDNumberMarkActivity extends BaseActivity<ActivityWithdrawMarkBinding> {
    private PointModel model;

    public static void openActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, IDNumberMarkActivity.class), requestCode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_withdraw_mark;
    }

    @Override
    public void initViews() {
        mBinding.navigationBar.setmCenterTitleText("实名认证");
        mBinding.tvMoney.setVisibility(View.GONE);
        mBinding.tvHint.setText("为保障资金安全，首次提现需要实名认证");
        mBinding.etName.setHint("真实姓名");
        mBinding.etAccount.setHint("身份证号");
        mBinding.btnConfirm.setText("提交");
    }

    @Override
    public void initEvents() {
        mBinding.navigationBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentApiManager.bankValidIdcardHandle(0);
                finish();
            }
        });
        mBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mBinding.etName.getText().toString().trim();
                String idCard = mBinding.etAccount.getText().toString().trim();
                // The number must be 17 digits followed by a digit or X/x, so 17 digits ending in
                // X passes, while a 17-character entry or one containing a space fails. The name
                // only needs to be non-blank after trimming.
                if (name.isEmpty() || !idCard.matches("\\d{17}[\\dXx]")) {
                    ToolsUtil.showToast("请填写真实姓名和18位身份证号");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("realName", name);
                params.put("idCard", idCard);
                model.post("/integral/authentication", params);
            }
        });
    }

    @Override
    protected void initDataObserver() {
        // The model is created here and used by the confirm handler from initEvents, so it must
        // exist before the first confirm.
        model = ViewModelProviderHelper.getViewModel(this, PointModel.class);
        model.getResult().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(@Nullable BaseResponse response) {
                UmsAgentApiManager.bankValidIdcardHandle(1);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
