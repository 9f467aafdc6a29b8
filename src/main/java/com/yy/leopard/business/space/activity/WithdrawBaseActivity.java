/*
 * Runs a withdrawal in one or two posts over a single PointModel result stream. confirm first
 * checks the subclass params. If IS_SIGN is not "1" it opens the agreement page; otherwise it
 * posts the withdrawal. After an agreement, onActivityResult posts the signing call and raises
 * signing, so the next result is read as the signing reply: it marks IS_SIGN "1" on the intent and
 * then withdraws. Any other result posts RedDotEvent(2), sets RESULT_OK and finishes.
 * initDataObserver must run before confirm or onActivityResult use model.
 */
package com.yy.leopard.business.space.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.business.space.model.PointModel;
import com.yy.leopard.databinding.ActivityWithdrawMarkBinding;
import com.yy.leopard.event.RedDotEvent;
import com.yy.leopard.http.model.BaseResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * A withdrawal to an account: shows the amount; confirming first has the user agree to the
 * withdrawal agreement (CashProtocolActivity) unless already signed, then withdraws and closes
 * with RESULT_OK. The extras are PointActivity's IS_SIGN and SIGN_URL and the subclass's own.
 */
public abstract class WithdrawBaseActivity extends BaseActivity<ActivityWithdrawMarkBinding> {
    /**
     * Request code of the agreement page; onActivityResult acts only on this code.
     */
    private static final int PROTOCOL_AGREE = 102;
    /**
     * Extra key that subclasses' openActivity write; withdraw reads it back as "source", with a
     * default of 0.
     */
    public static final String SOURCE = "SOURCE";
    /**
     * Extra key for the card id; withdraw sends it as "cardId", which is null when the extra is
     * absent.
     */
    public static final String CARD_ID = "CARD_ID";

    /**
     * One model serves both the signing post and the withdraw post, so both replies arrive at the
     * same observer.
     */
    protected PointModel model;
    /**
     * True only between posting the signing call and its result arriving; this is how the shared
     * observer tells the two replies apart.
     */
    private boolean signing;

    /** The path of the withdrawal call. */
    protected abstract String withdrawPath();

    /** The amount asked for, in yuan. */
    protected abstract float money();

    /** The withdrawal's own parameters, or null when the form is not filled in (a toast said why). */
    protected abstract Map<String, Object> withdrawParams();

    @Override
    public int getContentViewId() {
        return R.layout.activity_withdraw_mark;
    }

    @Override
    public void initViews() {
        mBinding.tvMoney.setText("提现金额：" + money() + "元");
        mBinding.btnConfirm.setText("确认提现");
    }

    @Override
    public void initEvents() {
        mBinding.navigationBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    @Override
    protected void initDataObserver() {
        // model is first assigned here, so confirm, withdraw and onActivityResult depend on this
        // having run.
        model = ViewModelProviderHelper.getViewModel(this, PointModel.class);
        model.getResult().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(@Nullable BaseResponse response) {
                // The flag is cleared before withdraw posts, so the withdraw reply takes the
                // finishing branch below.
                if (signing) {
                    signing = false;
                    // Writing IS_SIGN "1" into this page's intent makes any later confirm on this
                    // page skip the agreement page.
                    getIntent().putExtra(PointActivity.IS_SIGN, "1");
                    withdraw();
                    return;
                }
                EventBus.getDefault().post(new RedDotEvent(2));
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void confirm() {
        // withdrawParams is called here and again in withdraw. A null here stops the flow, and the
        // subclass has already shown why.
        if (withdrawParams() == null) {
            return;
        }
        if (!"1".equals(getIntent().getStringExtra(PointActivity.IS_SIGN))) {
            CashProtocolActivity.openActivity(this, getIntent().getStringExtra(PointActivity.SIGN_URL), PROTOCOL_AGREE);
            return;
        }
        withdraw();
    }

    private void withdraw() {
        // Copies the subclass map so the keys below don't write into it. The three fixed keys
        // replace any same-named entries; for WeChat, {} becomes money, cardId and source.
        Map<String, Object> params = new HashMap<>(withdrawParams());
        params.put("money", money());
        params.put("cardId", getIntent().getStringExtra(CARD_ID));
        params.put("source", getIntent().getIntExtra(SOURCE, 0));
        model.post(withdrawPath(), params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass: this request code, RESULT_OK, non-null data and isAgree true.
        // Backing out of the agreement posts nothing.
        if (requestCode == PROTOCOL_AGREE && resultCode == RESULT_OK && data != null && data.getBooleanExtra("isAgree", false)) {
            signing = true;
            // The signing call is posted with an empty parameter map; its reply resumes the
            // withdrawal through the signing branch.
            model.post("/integral/updateIsSignAgreement", new HashMap<String, Object>());
        }
    }

    /**
     * Package-level helper that subclasses' openActivity use to build the launch intent from their
     * bundle.
     */
    static Intent intent(android.app.Activity activity, Class<?> type, Bundle extras) {
        return new Intent(activity, type).putExtras(extras);
    }
}
