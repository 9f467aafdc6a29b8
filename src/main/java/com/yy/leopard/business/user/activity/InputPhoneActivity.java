/*
 * Collects a phone number and asks the server to send it a verification code, for one of five
 * flows chosen by the from extra: register, login, forgotten password, phone binding or password
 * change. openActivity packs the flow, plus an optional sex and birthday, into the intent.
 * initViews titles the screen by flow, and a text watcher keeps the next button enabled only for a
 * number RegexUtil accepts. Clicking next submits the number through PhoneModel; an accepted
 * answer on its live data opens InputPhoneCodeActivity with the same flow and extras. The screen
 * stays registered on EventBus until destroyed, so a RegisterFinishEvent from the code screen
 * closes it.
 */
package com.yy.leopard.business.user.activity;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.user.event.RegisterFinishEvent;
import com.yy.leopard.business.user.model.PhoneModel;
import com.yy.leopard.comutils.RegexUtil;
import com.yy.leopard.databinding.ActivityInputPhoneBinding;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;
import com.yy.util.util.SoftKeyBroadManager;
import com.yy.util.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;

public class InputPhoneActivity extends BaseActivity<ActivityInputPhoneBinding> implements View.OnClickListener {
    /**
     * Flow codes carried in the from extra; InputPhoneCodeActivity defines the same values, so a
     * code passes through unchanged to the next screen.
     */
    public static final int FROM_REGISTER = 1;
    public static final int FROM_LOGIN = 2;
    public static final int FROM_FORGET_PWD = 3;
    public static final int FROM_BIND_PHONE = 4;
    public static final int CHANGE_PWD = 5;
    private static final String FROM = "from";
    private static final String SEX = "SEX";
    private static final String BIRTHDAY = "BIRTHDAY";
    /**
     * Fetched in initDataObserver and used by onClick both to check the number and to send it.
     */
    PhoneModel model;
    /**
     * Snapshot of the number taken when next is clicked; toggleSendPhoneCode forwards this value,
     * not the field's later text.
     */
    private String mPhone = "";

    public static void openActivity(Context context, int from) {
        // Passes sex -1 and birthday null, which toggleSendPhoneCode treats as absent, so these
        // flows open the short form of the code screen.
        openActivity(context, from, -1, null);
    }

    public static void openActivity(Context context, int from, int sex, String birthday) {
        Intent intent = new Intent(context, InputPhoneActivity.class);
        intent.putExtra(FROM, from);
        intent.putExtra(SEX, sex);
        intent.putExtra(BIRTHDAY, birthday);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets finishThisActivity receive the RegisterFinishEvent that the code
        // screen posts after login, registration or binding succeeds.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_input_phone;
    }

    @Override
    public void initViews() {
        // A missing from extra reads as 0, which matches no case, so the title keeps its layout
        // text and the tip text is cleared.
        int from = getIntent().getIntExtra(FROM, 0);
        String textTitle = "";
        String textHint = "";
        switch (from) {
            case FROM_REGISTER:
                textTitle = "注册";
                textHint = "手机号仅用于登录和保护账号";
                break;
            case FROM_LOGIN:
                textTitle = "手机号登录";
                break;
            case FROM_FORGET_PWD:
                textTitle = "忘记密码";
                break;
            case FROM_BIND_PHONE:
                textTitle = "手机号认证";
                textHint = "认证的手机号将与账号绑定，可用于登录";
                break;
            case CHANGE_PWD:
                // Prefills the signed-in user's number and runs checkBtn directly, because the
                // text watcher is only added in setListener and may not be listening yet; this
                // sets the delete icon and next button for the prefilled number.
                mBinding.etPhone.setText(UserUtil.getUser().getMobileNo());
                checkBtn(mBinding.etPhone.getText().toString());
                textTitle = "修改密码";
                break;
            default:
                break;
        }
        if (!StringUtils.isEmpty(textTitle)) {
            mBinding.navigationBar.setmCenterTitleText(textTitle);
        }
        mBinding.tvTips.setText(textHint);
        mBinding.etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The underline takes the focused colour while the field has focus and the
                    // plain colour otherwise.
                    mBinding.viewLine.setBackgroundColor(Color.parseColor("#6638c2"));
                } else {
                    mBinding.viewLine.setBackgroundColor(Color.parseColor("#cccccc"));
                }
            }
        });
    }

    @Override
    public void initEvents() {
        addClick(this, R.id.btn_next, R.id.navi_left_btn, R.id.iv_delete);
        setListener();
        // Shows the keyboard on the phone field 300 ms later, scheduled on the main thread, rather
        // than immediately.
        Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                SoftKeyBroadManager.showKeyboard(InputPhoneActivity.this, mBinding.etPhone);
            }
        });
    }

    private void setListener() {
        mBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBtn(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Updates the delete icon and next button for the given text. For example "1380013" shows the
     * delete icon and leaves next disabled with no toast, while an 11-character text that
     * RegexUtil rejects also shows a toast; because this runs on every edit, the toast repeats
     * each time such a text is reached.
     */
    private void checkBtn(String phone) {
        if (TextUtils.isEmpty(phone)) {
            mBinding.ivDelete.setVisibility(View.GONE);
        } else {
            mBinding.ivDelete.setVisibility(View.VISIBLE);
        }
        if (RegexUtil.isMobile((CharSequence) phone)) {
            mBinding.btnNext.setTextColor(UIUtils.getColor(R.color.white));
            mBinding.btnNext.setEnabled(true);
            mBinding.btnNext.setBackgroundResource(R.drawable.shape_bg_ff6928_24dp);
        } else {
            if (phone.length() == 11) {
                ToolsUtil.showToast("请输入正确的手机号");
            }
            mBinding.btnNext.setTextColor(UIUtils.getColor(R.color.white99));
            mBinding.btnNext.setEnabled(false);
            mBinding.btnNext.setBackgroundResource(R.mipmap.btn_bg_disable);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navi_left_btn:
                finish();
                break;
            case R.id.iv_delete:
                // Clearing the text fires the watcher, which hides the delete icon and disables
                // next.
                mBinding.etPhone.setText("");
                break;
            case R.id.btn_next://发送验证码
                mPhone = mBinding.etPhone.getText().toString();
                // A true result from checkPhoneWithToast stops here, before the loading dialog or
                // any request.
                if (model.checkPhoneWithToast(mPhone)) {
                    return;
                }
                // The phone live data observer dismisses this dialog once any answer arrives.
                LoadingDialogUitl.showDialog(null, getSupportFragmentManager(), true);

                int from = getIntent().getIntExtra(FROM, -1);
                Map<String, String> map = new HashMap<>(1);
                // The analytics type is the intent's flow as text, e.g. "4" for binding, or "-1" if
                // openActivity was not used.
                map.put("type", from + "");
                UmsAgentApiManager.sendEvent("xqClickMobileCheck", map);

                // Binding goes through commitPhoneForCertificate without a flow code; every other
                // flow passes from to commitPhone.
                if (from == FROM_BIND_PHONE) {
                    model.commitPhoneForCertificate(mBinding.etPhone.getText().toString());
                } else {
                    model.commitPhone(mBinding.etPhone.getText().toString(), from);
                }
                SoftKeyBroadManager.hideKeyboard(this, mBinding.etPhone);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initDataObserver() {
        super.initDataObserver();
        model = ViewModelProviderHelper.get(this, PhoneModel.class);
        // An answer counts as sent when its status is 0 or -90052, or when its toast message is
        // the one saying a code was already sent; each of these opens the code screen, and
        // anything else is shown as a toast. A null answer only dismisses the dialog.
        model.getPhoneLiveData().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(@Nullable BaseResponse baseResponse) {
                if (baseResponse != null) {
                    if (baseResponse.getStatus() == 0 || baseResponse.getStatus() == -90052 || baseResponse.getToastMsg().equals("验证码已发送,不需要重复发送")) {
                        toggleSendPhoneCode();
                    } else {
                        ToolsUtil.showToast(baseResponse.getToastMsg());
                    }
                }
                LoadingDialogUitl.dismissDialog();
            }
        });
    }

    private void toggleSendPhoneCode() {
        int from = getIntent().getIntExtra(FROM, -1);
        int sex = getIntent().getIntExtra(SEX, -1);
        String birthday = getIntent().getStringExtra(BIRTHDAY);
        // Sex and birthday are forwarded only when both are present. Opened with sex 1 and a
        // birthday, the five-argument form is used; opened through the two-argument openActivity,
        // sex is -1 and the three-argument form is used.
        if (sex != -1 && !TextUtils.isEmpty(birthday)) {
            InputPhoneCodeActivity.openActivity(this, from, mPhone,sex, birthday);
        } else {
            InputPhoneCodeActivity.openActivity(this, from, mPhone);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(RegisterFinishEvent event) {
        finish();
    }
}
