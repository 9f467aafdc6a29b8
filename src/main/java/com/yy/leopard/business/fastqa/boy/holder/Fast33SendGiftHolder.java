/*
 * Builds the fourth step card with fixed texts and two buttons. The yes button logs a click, sets
 * FastQaFragment33's static sendGiftStep to the gift panel step and opens SendFastQaGift33Dialog
 * for her. The no button logs a refusal. The no button and closing the panel both end in the
 * listener's onChooseNo, and the listener may be unset. The partner info passed to
 * setSimpleUserInfo is kept so the panel gets her name and icon.
 */
package com.yy.leopard.business.fastqa.boy.holder;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.business.fastqa.boy.dialog.SendFastQaGift33Dialog;
import com.yy.leopard.business.fastqa.boy.fragment.FastQaFragment33;
import com.yy.leopard.business.fastqa.boy.model.FastQaModel33;
import com.yy.leopard.business.user.bean.SimpleUserInfo;

/**
 * Step 4 (if you like her, tell her): "送她礼物" opens the gift panel (SendFastQaGift33Dialog) for
 * her; "残忍拒绝", and closing the panel, go to the exit question.
 */
public class Fast33SendGiftHolder extends Fast33StepHolder {
    /** The gift panel's step, reported when the boy leaves from it. */
    public static final int STEP_GIFT_PANEL = 5;
    /**
     * Kept for its support fragment manager, which shows the dialog; the base class stores a plain
     * Activity, which has none.
     */
    private final FragmentActivity mFragmentActivity;
    private final FastQaModel33 mModel;
    private final String mUid;
    private SimpleUserInfo mUserInfo;
    private Fast33SendGiftListener mListener;

    public Fast33SendGiftHolder(FragmentActivity activity, FastQaModel33 model, String uid) {
        super(activity);
        mFragmentActivity = activity;
        mModel = model;
        mUid = uid;
    }

    @Override
    protected View initView() {
        View view = super.initView();
        tvTitle.setText("喜欢就告诉她");
        tvQuestion.setText("送她一份礼物，马上开启私聊");
        tvUrge.setVisibility(View.GONE);
        btnYes.setText("送她礼物");
        btnNo.setText("残忍拒绝");
        btnYes.setVisibility(View.VISIBLE);
        btnNo.setVisibility(View.VISIBLE);
        btnYes.setOnClickListener(v -> openGiftPanel());
        btnNo.setOnClickListener(v -> {
            UmsAgentApiManager.clickNb1v1CruelRefusal(mUid);
            if (mListener != null) {
                mListener.onChooseNo();
            }
        });
        return view;
    }

    /**
     * Empty because every text is set once in initView and nothing here depends on the round data.
     */
    @Override
    public void refreshView() {
    }

    private void openGiftPanel() {
        UmsAgentApiManager.clickNb1v1GoOnChat(mUid);
        // Set before the dialog shows, so code that reads sendGiftStep while the panel is up sees
        // 5.
        FastQaFragment33.sendGiftStep = STEP_GIFT_PANEL;
        // If setSimpleUserInfo has not run yet, an empty name and icon are passed instead of null.
        SendFastQaGift33Dialog dialog = SendFastQaGift33Dialog.newInstance(mUid,
                mUserInfo == null ? "" : mUserInfo.getNickName(), mUserInfo == null ? "" : mUserInfo.getUserIcon(),
                mModel.getSource());
        dialog.setFastQAModel(mModel);
        dialog.setBackListener(new SendFastQaGift33Dialog.OnBackListener() {
            @Override
            public void onBack() {
            }

            // Closing the panel counts as refusing and takes the same path as the no button.
            @Override
            public void onClose() {
                if (mListener != null) {
                    mListener.onChooseNo();
                }
            }
        });
        dialog.show(mFragmentActivity.getSupportFragmentManager());
    }

    @Override
    public void setSimpleUserInfo(SimpleUserInfo info) {
        super.setSimpleUserInfo(info);
        mUserInfo = info;
    }

    public void setSendGiftListener(Fast33SendGiftListener listener) {
        mListener = listener;
    }

    public interface Fast33SendGiftListener {
        void onChooseNo();
    }
}
