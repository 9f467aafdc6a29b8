/*
 * Collects the verification code sent to a phone number and completes the flow named by the from
 * extra. On entry the next button is disabled behind a 60-second countdown. Once the countdown
 * ends, the button resends the code, and the phone live data answer clears the input and restarts
 * the countdown. A completed code goes to toNext, which registers, logs in, opens the password
 * reset screen or binds the phone, depending on the flow. initDataObserver fetches only the model
 * the flow needs; on success its observers open MainActivity or finish, posting
 * RegisterFinishEvent so InputPhoneActivity closes too.
 */
package com.yy.leopard.business.user.activity;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;

import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.Constant;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.business.user.event.RegisterFinishEvent;
import com.yy.leopard.business.user.model.LoginModel;
import com.yy.leopard.business.user.model.PhoneModel;
import com.yy.leopard.business.user.model.RegisterModel;
import com.yy.leopard.business.user.response.LoginResponse;
import com.yy.leopard.business.user.response.RegisterResponse;
import com.yy.leopard.comutils.SpanUtils;
import com.yy.leopard.databinding.ActivityInputPhoneCodeBinding;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;
import com.yy.leopard.widget.vcedittext.VerificationAction;
import com.yy.util.util.SoftKeyBroadManager;
import com.yy.util.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;

public class InputPhoneCodeActivity extends BaseActivity<ActivityInputPhoneCodeBinding> implements View.OnClickListener {
    /**
     * Same flow codes as InputPhoneActivity, which passes its own from value straight through.
     */
    public static final int FROM_REGISTER = 1;
    public static final int FROM_LOGIN = 2;
    public static final int FROM_FORGET_PWD = 3;
    public static final int CHANGE_PWD = 5;
    private static final String PHONE = "phone";
    private static final String FROM = "from";
    private static final String BIRTHDAY = "BIRTHDAY";
    private static final String SEX = "SEX";
    public static final int FROM_BIND_PHONE = 4;
    /**
     * Last completed code, set by onInputCompleted just before toNext reads it.
     */
    private String markNum = "";
    /**
     * Countdown length in seconds; countDownMarkNum turns it into 60000 ms with one tick per
     * second.
     */
    private long COUNTDOWNSECOND = 60;
    /**
     * Read from the intent in initViews; 0 when absent, which toNext ignores and onClick refuses
     * to resend for.
     */
    private int from;
    private String phone;
    /**
     * mPhoneModel serves resending in every flow; phoneModel is fetched only in the binding flow
     * and serves bindPhone.
     */
    PhoneModel mPhoneModel;
    private RegisterModel registerModel;
    private LoginModel loginModel;
    private PhoneModel phoneModel;
    /**
     * Holds the latest countdown so onDestroy can cancel it and stop ticks from updating a
     * destroyed screen.
     */
    CountDownTimer timer;
    public static void openActivity(Context context, int from, String phone) {
        openActivity(context, from, phone, -1, null);
    }

    public static void openActivity(Context context, int from, String phone, int sex, String birthday) {
        Intent intent = new Intent(context, InputPhoneCodeActivity.class);
        intent.putExtra(FROM, from);
        intent.putExtra(PHONE, phone);
        intent.putExtra(SEX, sex);
        intent.putExtra(BIRTHDAY, birthday);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the keyboard on the code field 300 ms after creation rather than immediately.
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftKeyBroadManager.showKeyboard(InputPhoneCodeActivity.this, mBinding.etCode);
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // Closes the loading dialog that the registration path opens, in case the screen is
        // destroyed before the answer arrives.
        LoadingDialogUitl.dismissDialog();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_input_phone_code;
    }

    @Override
    public void initViews() {
        from = getIntent().getIntExtra(FROM, 0);
        phone = getIntent().getStringExtra(PHONE);
        String textTitle = "";
        switch (from) {
            case FROM_REGISTER:
                textTitle = "注册";
                break;
            case FROM_LOGIN:
                textTitle = "手机号登录";
                break;
            case FROM_FORGET_PWD:
                textTitle = "忘记密码";
                break;
            case FROM_BIND_PHONE:
                textTitle = "手机号认证";
                mBinding.btnNext.setText("完成验证");
                break;
            case CHANGE_PWD:
                textTitle = "修改密码";
                break;
            default:
                break;
        }
        if (!StringUtils.isEmpty(textTitle)) {
            mBinding.navigationBar.setmCenterTitleText(textTitle);
        }
        mBinding.navigationBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.tvPhoneTips.setText(new SpanUtils().append((CharSequence) "已向").append((CharSequence) phone).setForegroundColor(Color.parseColor("#FF708E")).append((CharSequence) "发送验证码").create());
        // InputPhoneActivity opens this screen only after the server accepted the send request, so
        // the countdown starts at once and resending stays unavailable until it ends.
        setEnableGetMarkNum(false);
        countDownMarkNum();
    }

    @Override
    public void initEvents() {
        addClick(this, R.id.btn_next, R.id.ll_root);
        mBinding.etCode.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onInputCompleted(CharSequence s) {
                // Fires when the code field reports a full code; the code is stored and the flow
                // continues without any button press.
                SoftKeyBroadManager.hideKeyboard(InputPhoneCodeActivity.this,mBinding.etCode);
                markNum = s.toString();
                toNext();
            }
        });
    }

    private void toNext() {
        // registerModel and loginModel stay null unless initDataObserver created them for this
        // flow, hence the checks; only registration shows a loading dialog.
        switch (from) {
            case FROM_REGISTER:
                if (registerModel != null) {

                    LoadingDialogUitl.showDialog(null, getSupportFragmentManager(), true);

                    // Sex and birthday come from the extras InputPhoneActivity forwarded, or -1
                    // and null when it used the short form.
                    registerModel.register(getIntent().getIntExtra(SEX, -1), getIntent().getStringExtra(BIRTHDAY), phone, markNum);
                }
                break;
            case FROM_LOGIN:
                if (loginModel != null) {
                    loginModel.loginByMobile(phone, markNum);
                }
                break;
            case FROM_FORGET_PWD:
            case CHANGE_PWD:
                // Both password flows hand the number and code to the reset screen without
                // checking the code here.
                ForgetToResetPwdActivity.openActivity(this, phone, markNum);
                break;
            case FROM_BIND_PHONE:
                phoneModel.bindPhone(phone, markNum,7);
                break;
            default:
                break;
        }
    }

    /**
     * Enables or disables the next button with the same text colours and backgrounds that
     * InputPhoneActivity uses for its own button.
     */
    private void setEnableGetMarkNum(boolean isEnable) {
        if (isEnable) {
            mBinding.btnNext.setEnabled(true);
            mBinding.btnNext.setTextColor(UIUtils.getColor(R.color.white));
            mBinding.btnNext.setBackgroundResource(R.drawable.shape_bg_ff6928_24dp);
        } else {
            mBinding.btnNext.setEnabled(false);
            mBinding.btnNext.setTextColor(UIUtils.getColor(R.color.white99));
            mBinding.btnNext.setBackgroundResource(R.mipmap.btn_bg_disable);
        }
    }

    private void countDownMarkNum() {
        mBinding.btnNext.setText(COUNTDOWNSECOND + "s后可重发验证码");

        // Each tick shows the whole seconds left, using integer division: 59400 ms remaining shows
        // "59s".
        timer = new CountDownTimer(COUNTDOWNSECOND * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBinding.btnNext.setText(millisUntilFinished / 1000 + "s后可重发验证码");
            }

            @Override
            public void onFinish() {
                reGetMarkNum();
            }
        };
        timer.start();
    }

    /**
     * Called when the countdown ends: the button becomes an enabled resend button, and onClick
     * handles the press.
     */
    private void reGetMarkNum() {
        mBinding.btnNext.setText("重发验证码");
        setEnableGetMarkNum(true);
    }

    @Override
    protected void initDataObserver() {
        super.initDataObserver();
        mPhoneModel = ViewModelProviderHelper.get(this, PhoneModel.class);
        // Any answer to a resend, including null, clears the typed code, disables the button and
        // starts a fresh countdown.
        mPhoneModel.getPhoneLiveData().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(@Nullable BaseResponse baseResponse) {
                mBinding.etCode.setText("");
                setEnableGetMarkNum(false);
                countDownMarkNum();
            }
        });
        // Relies on from having been set by initViews; with from still 0, none of the branches
        // below would create a flow model.
        if (from == FROM_LOGIN) {
            loginModel = ViewModelProviderHelper.get(this, LoginModel.class);
            loginModel.getLoginLiveData().observe(this, new Observer<LoginResponse>() {
                @Override
                public void onChanged(@Nullable LoginResponse loginResponse) {
                    // On success the main screen opens with the login task, the red dot list and
                    // KEY_FROM 2, and posting RegisterFinishEvent closes InputPhoneActivity; any
                    // failure clears the code for retyping.
                    if (loginResponse != null && loginResponse.getStatus() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("TASK", loginResponse.getFirstLoginTask());
                        bundle.putParcelableArrayList("RED_DOT", loginResponse.getTagRedViewList());
                        bundle.putInt("KEY_FROM", 2);
                        MainActivity.openActivity(InputPhoneCodeActivity.this, bundle);
                        EventBus.getDefault().post(new RegisterFinishEvent());
                        InputPhoneCodeActivity.this.finish();
                    } else {
                        mBinding.etCode.setText("");
                    }
                }
            });
        } else if (from == FROM_REGISTER) {
            registerModel = ViewModelProviderHelper.get(this, RegisterModel.class);
            registerModel.getRegisterLiveData().observe(this, new Observer<RegisterResponse>() {
                @Override
                public void onChanged(@Nullable RegisterResponse registerResponse) {
                    // Any non-null answer counts as success. Its free gift, task and tab values go
                    // into Constant static fields, and its invite texts go into the bundle with
                    // KEY_FROM 1, before the main screen opens.
                    if (registerResponse != null) {
                        Bundle bundle = new Bundle();
                        Constant.pendingCount = registerResponse.getIsGetFreeGift();
                        Constant.registerTask = registerResponse.getFirstLoginTask();
                        Constant.tabIndex = registerResponse.getFirstRecommendSecond();
                        bundle.putInt("KEY_FROM", 1);
                        bundle.putString("KEY_INVITE_DESCRIBE", registerResponse.getInviteDescribe());
                        bundle.putString("KEY_INVITE_BTN_CONTENT", registerResponse.getInviteBtnContent());
                        MainActivity.openActivity(InputPhoneCodeActivity.this, bundle);
                        InputPhoneCodeActivity.this.finish();
                        EventBus.getDefault().post(new RegisterFinishEvent());
                    } else {
                        mBinding.etCode.setText("");
                    }
                }
            });
        } else if (from == FROM_BIND_PHONE) {
            phoneModel = ViewModelProviderHelper.get(this, PhoneModel.class);
            phoneModel.getBindPhoneLiveData().observe(this, new Observer<BaseResponse>() {
                @Override
                public void onChanged(@Nullable BaseResponse baseResponse) {
                    // Status 0 closes both screens through the event; other statuses show the
                    // server's toast and keep this screen open.
                    if (baseResponse.getStatus() == 0) {
                        EventBus.getDefault().post(new RegisterFinishEvent());
                        InputPhoneCodeActivity.this.finish();
                    }else {
                        ToolsUtil.showToast(baseResponse.getToastMsg());
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // The button is enabled only after the countdown ends; a missing number or flow
                // code sends nothing.
                if (StringUtils.isEmpty(phone) || from == 0) {
                    return;
                }
                // The answer reaches the mPhoneModel observer, which restarts the countdown.
                mPhoneModel.commitPhone(phone, from);
                UmsAgentApiManager.clickResendCaptcha(from);

                break;
            default:
                break;
        }
    }
}
