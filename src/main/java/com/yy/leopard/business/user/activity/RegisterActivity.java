/*
 * Collects a birthday for registration, with the sex passed in the intent, and checks agreement
 * consent before creating the account. initViews reads the sex extra, adds a birthday picker whose
 * listener stores the date, and builds the clickable agreement and privacy text. initDataObserver
 * requests the user-agreement settings, which decide whether the consent row is shown and how it
 * is preset. The register click checks sex, birthday and consent in that order. It then either
 * opens phone input, when AppConfig requires a phone for that sex, or shows loading and calls
 * model.register. A register response opens MainActivity, finishes this screen and posts
 * RegisterFinishEvent.
 */
package com.yy.leopard.business.user.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.Constant;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.business.setting.ColorEggActivity;
import com.yy.leopard.business.user.dialog.PrivacyDialog;
import com.yy.leopard.business.user.event.RegisterFinishEvent;
import com.yy.leopard.business.user.holder.BirthdaySelectHolder;
import com.yy.leopard.business.user.model.RegisterModel;
import com.yy.leopard.business.user.model.SplashModel;
import com.yy.leopard.business.user.response.GetUserAgreementResponse;
import com.yy.leopard.business.user.response.RegisterResponse;
import com.yy.leopard.comutils.SpanUtils;
import com.yy.leopard.config.AppConfig;
import com.yy.leopard.databinding.ActivityRegisterBinding;
import com.yy.leopard.widget.NoLineColorClickableSpan;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;
import com.yy.util.util.StringUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员注册
 */
public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> implements View.OnClickListener {
    /**
     * Intent extra key for sex. A missing extra reads as -1, which blocks registration.
     */
    public static final String KEY_SEX = "KEY_SEX";
    private RegisterModel model;
    /**
     * -1 means no sex given. register() compares only 0 and 1 against the phone flags.
     */
    private int sex = -1;
    private SplashModel splashModel;
    /**
     * Starts true, so consent counts as given unless the agreement settings or a checkbox tap turn
     * it off.
     */
    private boolean isCheckProtocol = true;
    /**
     * Set only by the picker's listener and null until it fires.
     */
    private String birthday;

    /**
     * Started for a result. Back and the left button both return RESULT_OK with no data.
     */
    public static void openActivity(Activity activity, int sex, int requestCode) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra(KEY_SEX, sex);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmsAgentApiManager.onEvent("xqRegSexShow");
        // Stays registered until onDestroy so a RegisterFinishEvent from either screen finishes
        // this one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void initViews() {
        sex = getIntent().getIntExtra(KEY_SEX, -1);
        mBinding.tvAgeTip.setText(new SpanUtils().append("选择").append("真实").setForegroundColor(Color.parseColor("#FF708E")).append("的年龄，帮你推荐合适的对象哦").create());
        BirthdaySelectHolder birthdaySelectHolder = new BirthdaySelectHolder();
        birthdaySelectHolder.setListener(new BirthdaySelectHolder.ResultListener() {
            @Override
            public void onResult(String birthday, int year, int month, int day) {
                RegisterActivity.this.birthday = birthday;
            }
        });
        // Seeds the picker from the current time in milliseconds.
        birthdaySelectHolder.setData(System.currentTimeMillis());
        // Holds the picker at 136dp high, centered, with a 16dp top margin; UIUtils.dip2px
        // converts both to pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtils.dip2px(136));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(0, UIUtils.dip2px(16), 0, 0);
        mBinding.layoutBirthday.addView(birthdaySelectHolder.getRootView(), layoutParams);
        // LinkMovementMethod is required for the click spans below to receive taps.
        mBinding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // Each setClickSpan applies to the segment appended just before it. The agreement text
        // opens RegistProtocolActivity, and the privacy text shows PrivacyDialog with source 1.
        mBinding.tvProtocol.setText(new SpanUtils().append("注册即表示您同意本产品").append("用户协议").setClickSpan(new NoLineColorClickableSpan(Color.parseColor("#1DB8F1")) {
            @Override
            public void onClick(@NonNull View widget) {
                RegistProtocolActivity.openActivity(RegisterActivity.this);
            }
        }).append("及").append("隐私政策").setClickSpan(new NoLineColorClickableSpan(Color.parseColor("#1DB8F1")) {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyDialog privacyDialog = new PrivacyDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("source", 1);
                privacyDialog.setArguments(bundle);
                privacyDialog.show(getSupportFragmentManager());
            }
        }).create());
        // A fully transparent highlight, so a tapped link shows no highlight box.
        mBinding.tvProtocol.setHighlightColor(Color.parseColor("#00000000"));
        spoiler();
        // Paints the button state before any agreement settings arrive.
        checkButton();
    }

    private void spoiler() {
        // Returning false leaves long presses on this view unconsumed.
        mBinding.viewSpoiler.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }

    @Override
    public void initEvents() {
        // Routes these ids to onClick.
        addClick(this, R.id.btn_register, R.id.navi_left_btn, R.id.navi_right_btn, R.id.protocol_check);
        mBinding.ivLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (ToolsUtil.isDebug()) {
                    Intent intent = new Intent(RegisterActivity.this, ColorEggActivity.class);
                    intent.putExtra("source", 1);
                    startActivity(intent);
                }

                return false;
            }
        });
    }

    /**
     * Changes only the background and leaves the button clickable; onClick repeats the checks with
     * toasts. For example, sex 1 with a birthday set but consent off gives the disabled image.
     */
    private void checkButton() {
        if (!isCheckProtocol || StringUtils.isEmpty(birthday) || sex == -1) {
            mBinding.btnRegister.setBackgroundResource(R.mipmap.btn_bg_disable);
        } else {
            mBinding.btnRegister.setBackgroundResource(R.drawable.shape_bg_ff6928_24dp);
        }
    }

    @Override
    protected void initDataObserver() {
        model = ViewModelProviderHelper.getViewModel(this, RegisterModel.class);
        model.getRegisterLiveData().observe(this, new Observer<RegisterResponse>() {
            @Override
            public void onChanged(@Nullable RegisterResponse registerResponse) {
                // Only a non-null response proceeds. The gift count, first task and tab index go
                // into Constant statics, while KEY_FROM 1 and the invite texts go into the bundle.
                if (registerResponse != null) {
                    Bundle bundle = new Bundle();
                    Constant.pendingCount = registerResponse.getIsGetFreeGift();
                    Constant.registerTask = registerResponse.getFirstLoginTask();
                    Constant.tabIndex = registerResponse.getFirstRecommendSecond();
                    bundle.putInt("KEY_FROM", 1);
                    bundle.putString("KEY_INVITE_DESCRIBE", registerResponse.getInviteDescribe());
                    bundle.putString("KEY_INVITE_BTN_CONTENT", registerResponse.getInviteBtnContent());
                    MainActivity.openActivity(RegisterActivity.this, bundle);
                    finish();
                    // The event also closes any registered LoginActivity.
                    EventBus.getDefault().post(new RegisterFinishEvent());
                }
            }
        });
        splashModel = ViewModelProviderHelper.getViewModel(this, SplashModel.class);
        // The request is sent before observing; LiveData still delivers the latest value to an
        // observer added later.
        splashModel.getUserAgreement();
        splashModel.getGetUserAgreementData().observe(this, new Observer<GetUserAgreementResponse>() {
            @Override
            public void onChanged(@Nullable GetUserAgreementResponse getUserAgreementResponse) {
                // showPopup 1 hides the consent row, forces consent true and sets a different
                // button background from the ones checkButton uses. Any other value, or a null
                // response, shows the row.
                if (getUserAgreementResponse != null && getUserAgreementResponse.getShowPopup() == 1) {
                    mBinding.layoutProtocol.setVisibility(View.GONE);
                    isCheckProtocol = true;
                    mBinding.btnRegister.setBackgroundResource(R.drawable.selector_all_btn_48dp);
                } else {
                    mBinding.layoutProtocol.setVisibility(View.VISIBLE);
                    judgeChoiceState(getUserAgreementResponse);
                }
            }
        });
    }

    /**
     * Code 1 checks consent, code 2 unchecks it, and any other code keeps the current value; the
     * icon and button are then refreshed. A null response changes nothing.
     */
    private void judgeChoiceState(@Nullable GetUserAgreementResponse getUserAgreementResponse) {
        if (getUserAgreementResponse != null) {
            switch (getUserAgreementResponse.getRegistAgreementCheck()) {
                case 1:
                    isCheckProtocol = true;
                    break;
                case 2:
                    isCheckProtocol = false;
                    break;
            }
            mBinding.ivProtocolCheck.setImageResource(isCheckProtocol ? R.mipmap.icon_pricacy_choose : R.mipmap.icon_pricacy_normal);
            checkButton();
        }
    }

    @Override
    public void onClick(View v) {
        // Checks run in the order sex, birthday, consent, so only the first failure is reported.
        if (v.getId() == R.id.btn_register) {
            if (sex == -1) {
                ToolsUtil.showToast("请先选择性别");
                return;
            }
            if (TextUtils.isEmpty(birthday)) {
                ToolsUtil.showToast("请先选择生日");
                return;
            }
            if (!isCheckProtocol) {
                ToolsUtil.showTip("请勾选同意下方的用户协议和隐私政策");
                return;
            }
            UmsAgentApiManager.onEvent("xqChooseAge");
            register();
        } else if (v.getId() == R.id.navi_left_btn) {
            UmsAgentApiManager.onEvent("xqClickChooseAgeReturn");
            // Returns RESULT_OK without data, just as the back key does.
            setResult(RESULT_OK);
            finish();
        } else if (v.getId() == R.id.navi_right_btn) {
            UmsAgentApiManager.onEvent("xqClickRegSexShow");
            LoginActivity.openActivity(this);
            finish();
        } else if (v.getId() == R.id.protocol_check) {
            // Toggles consent and refreshes the icon and button. For example, true becomes false
            // and the button shows the disabled image.
            isCheckProtocol = !isCheckProtocol;
            mBinding.ivProtocolCheck.setImageResource(isCheckProtocol ? R.mipmap.icon_pricacy_choose : R.mipmap.icon_pricacy_normal);
            checkButton();
        }

    }

    /**
     * && binds tighter than ||, so this reads (sex 0 and man flag 1) or (sex 1 and woman flag 1).
     * For example, sex 1 with isWomanNeedPhoneMark 1 opens phone input with sex and birthday,
     * while sex 1 with it set to 0 registers directly.
     */
    private void register() {
        if (sex == 0 && AppConfig.isManNeedPhoneMark == 1 || sex == 1 && AppConfig.isWomanNeedPhoneMark == 1) {
            InputPhoneActivity.openActivity(this, 1, sex, birthday);
        } else {
            // Shows loading and sends sex and birthday to the model; the register observer handles
            // the response.
            LoadingDialogUitl.showLoading(null, getSupportFragmentManager(), true);
            model.register(sex, birthday);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(RegisterFinishEvent event) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Logs the same event and returns the same RESULT_OK as the left navigation button before
        // closing normally.
        UmsAgentApiManager.onEvent("xqClickChooseAgeReturn");
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
