/*
 * Shows a full-screen dialog that can't be cancelled, filled with prices from a PayWelfareResponse
 * passed in its arguments. The content grows in after a delay, and the end of that animation
 * starts a per-second countdown. The close button plays a shrink animation whose end dismisses the
 * dialog and reports type 0 to an optional listener. When the countdown expires, the dialog
 * dismisses and reports type 1. The buy area opens the payment page and leaves the dialog showing.
 */
package com.yy.leopard.business.main.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.yjmandroid.imagepicker.utils.ScreenUtils;
import com.renmevo.engine.core.base.BaseBindingDialog;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.main.response.PayWelfareResponse;
import com.yy.leopard.business.pay.PayInterceptH5Activity;
import com.yy.leopard.databinding.DialogLoginPayInterceptBinding;
import com.yy.util.util.DateTimeUtils;

import java.util.Map;

public class LoginPayInterceptDialog extends BaseBindingDialog<DialogLoginPayInterceptBinding> implements View.OnClickListener {

    private PayWelfareResponse payWelfareResponse;
    private CountDownTimer timer;
    private OnDialogDismissListener onDialogDismissListener;
    private Animation sacleSmallAnimationIn;
    private Animation sacleBigAnimationIn;

    /**
     * Pass the result of createBundle; initViews reads the response back under the same key.
     */
    public static LoginPayInterceptDialog newInstance(Bundle args) {
        LoginPayInterceptDialog dialog = new LoginPayInterceptDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static Bundle createBundle(PayWelfareResponse payWelfareResponse) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("payWelfareResponse", payWelfareResponse);
        return bundle;
    }


    @Override
    public int getContentViewId() {
        return R.layout.dialog_login_pay_intercept;
    }


    @Override
    public void initViews() {
        // The animations, the price texts and the delayed reveal are all set up only when
        // arguments are present.
        if (getArguments() != null) {
            int screenHeight = ScreenUtils.getScreenHeight(getActivity());
            int dialogHeight = UIUtils.dp2px(476);
            // 缩放中心在弹窗右侧、靠近屏幕顶部的位置
            int offY = -((screenHeight - dialogHeight) / 2 - UIUtils.dp2px(60));
            // Shrinks from full size to nothing toward the pivot. The animation two lines down is
            // its exact reverse; both run for 300 ms.
            sacleSmallAnimationIn = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.ABSOLUTE, offY);
            sacleSmallAnimationIn.setDuration(300);
            sacleBigAnimationIn = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.ABSOLUTE, offY);
            sacleBigAnimationIn.setDuration(300);
            payWelfareResponse = (PayWelfareResponse) getArguments().getSerializable("payWelfareResponse");
            if (payWelfareResponse != null) {
                mBinding.tvOriginalPrice.setText("￥" + payWelfareResponse.getOriginalPrice());
                mBinding.tvPrice.setText("￥" + payWelfareResponse.getPrice());
                mBinding.tvDayPrice.setText("￥" + payWelfareResponse.getDayPrice() + "每天");
                mBinding.tvPhoneBillTips.setText(payWelfareResponse.getIsSendPhoneBillTips());
                // The content becomes visible only after 500 ms, at the same moment the grow
                // animation starts.
                UIUtils.postDelayed(() -> {
                    mBinding.clContent.setVisibility(View.VISIBLE);
                    mBinding.clContent.startAnimation(sacleBigAnimationIn);
                }, 500);

            }
            // The listeners are attached before the 500 ms reveal fires, so the end of the grow
            // animation is always seen.
            initAnimationEvent();
        }
    }

    @Override
    public void initEvents() {
        mBinding.ivClose.setOnClickListener(this);
        mBinding.clBuy.setOnClickListener(this);
        // Consumes back presses. With the two lines after it, this leaves only the close button or
        // the countdown to end the dialog.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    private void initAnimationEvent() {
        sacleBigAnimationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (payWelfareResponse != null) {
                    // A countdown of 1000 ms or less starts no timer, so the dialog stays until
                    // the close button is used.
                    if (payWelfareResponse.getCountDown() > 1000L) {
                        startCountDown(payWelfareResponse.getCountDown());
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        sacleSmallAnimationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismisses first and then reports type 0, which marks the close-button path; type
                // 1 marks countdown expiry.
                dismiss();
                if (onDialogDismissListener != null) {
                    onDialogDismissListener.onDialogDismiss(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            mBinding.clContent.startAnimation(sacleSmallAnimationIn);

        } else if (id == R.id.cl_buy) {
            UmsAgentApiManager.clickDlFfydTc();
            // The dialog stays open behind the payment page; 16 is passed straight through to
            // openVIP.
            PayInterceptH5Activity.openVIP(getActivity(), 16);
        }
    }

    private void startCountDown(long millisecond) {
        // Ticks once per second. Each tick splits the remaining milliseconds into four display
        // parts using DateTimeUtils. It skips the update when that returns null or an empty map.
        timer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long millisecond) {
                Map<String, String> map = DateTimeUtils.changeMillisecondToMap(millisecond);
                if (map != null && map.size() > 0) {
                    mBinding.tvTime1.setText(map.get("time1"));
                    mBinding.tvTime2.setText(map.get("time2"));
                    mBinding.tvTime3.setText(map.get("time3"));
                    mBinding.tvTime4.setText(map.get("time4"));
                }
            }

            @Override
            public void onFinish() {
                // Clearing the field here means onDestroy finds no timer left to cancel.
                timer.cancel();
                timer = null;
                dismiss();
                if (onDialogDismissListener != null) {
                    onDialogDismissListener.onDialogDismiss(1);
                }
            }
        };
        timer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from writing into the binding after the dialog is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Zero dim keeps the screen behind the dialog fully visible.
        params.dimAmount = 0.0f;
        dialogWindow.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    public OnDialogDismissListener getOnDialogDismissListener() {
        return onDialogDismissListener;
    }

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        this.onDialogDismissListener = onDialogDismissListener;
    }

    public interface OnDialogDismissListener {
        void onDialogDismiss(int type);
    }
}
