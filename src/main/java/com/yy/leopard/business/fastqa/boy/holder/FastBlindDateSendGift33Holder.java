/*
 * A view holder for a single gift offer: it shows the gift image, the offer text and a send
 * button, and spins a background image while visible. Clicking the button passes the response's
 * gift to the listener set by the owner, which makes the send request. The owner calls recycle to
 * stop the animation when it is done with the holder.
 */
package com.yy.leopard.business.fastqa.boy.holder;

import android.animation.ObjectAnimator;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.business.gift.response.GetOneGiftResponse;
import com.yy.leopard.business.gift.response.GiftBean;
import com.yy.leopard.business.holder.BaseHolder;
import com.yy.leopard.databinding.Holder331v1SendGiftNewBinding;

public class FastBlindDateSendGift33Holder extends BaseHolder<GetOneGiftResponse> {
    private Holder331v1SendGiftNewBinding mBinding;
    private FragmentActivity mActivity;
    private OnSendGiftListener mSendGiftListener;

    private ObjectAnimator mAnimator;
    private int source;

    public FastBlindDateSendGift33Holder(FragmentActivity activity) {
        mActivity = activity;
    }

    @Override
    protected View initView() {
        mBinding = (Holder331v1SendGiftNewBinding) inflate(R.layout.holder_33_1v1_send_gift_new);
        return mBinding.getRoot();
    }

    @Override
    public void refreshView() {
        GetOneGiftResponse giftResponse = getData();
        // The image load is guarded, but the text and button below read getData directly, so they
        // expect data to be set.
        if (giftResponse != null && giftResponse.getGiftView() != null) {
            ContextUtils.getInstance().loadImage(mActivity, giftResponse.getGiftView().getGiftImg(),  mBinding.ivGift, 0,0);
        }
        mBinding.tvContent.setText(getData().getSendGiftContent2());
        mBinding.btnSend.setText(getData().getSendGiftPanelButton());
        mBinding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSendGiftListener != null) {
                    // The gift is read when the button is clicked, so it reflects the data set at
                    // that moment.
                    mSendGiftListener.sendGift(getData().getGiftView());
                }
            }
        });
        // One full turn every 2000 ms at constant speed; a repeat count of 1000 gives 1001 turns,
        // about 2002 seconds, before it stops on its own.
        mAnimator = ObjectAnimator.ofFloat(mBinding.ivRotateBg, "rotation", 0.0f, 360.0f);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(2000);
        mAnimator.setRepeatCount(1000);

        // Each refresh creates a new animator and overwrites the reference, so recycle can cancel
        // only the latest one.
        mAnimator.start();
    }

    @Override
    public void recycle() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    public void setSource(int source) {
        this.source = source;
    }

    public interface OnSendGiftListener {
        void sendGift(GiftBean giftBean);
    }

    public void setSendGiftListener(OnSendGiftListener listener) {
        mSendGiftListener = listener;
    }
}
