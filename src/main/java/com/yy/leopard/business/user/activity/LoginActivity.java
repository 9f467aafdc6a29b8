/*
 * Shows the account-and-password login screen. initViews styles the texts, initEvents wires the
 * click, focus and text listeners, and initDataObserver binds the LoginModel's live data. Tapping
 * login shows a loading dialog and calls model.loginByAccount. The login observer then either
 * opens MainActivity and posts RegisterFinishEvent, or shows a toast, and in both branches
 * dismisses the loading dialog. The stored user list prefills the fields, and each text change
 * reruns checkLoginBtn. The activity stays registered on the default EventBus from onCreate to
 * onDestroy, so a RegisterFinishEvent posted here or by RegisterActivity finishes it.
 */
package com.yy.leopard.business.user.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.flyup.common.utils.CollectionUtils;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.business.setting.ColorEggActivity;
import com.yy.leopard.business.user.event.RegisterFinishEvent;
import com.yy.leopard.business.user.model.LoginModel;
import com.yy.leopard.business.user.response.LoginResponse;
import com.yy.leopard.comutils.SpanUtils;
import com.yy.leopard.databinding.ActivityLoginBinding;
import com.yy.leopard.entities.User;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;
import com.yy.util.util.StringUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> implements View.OnClickListener {
    /**
     * Assigned in initDataObserver and used by the login click to start loginByAccount.
     */
    private LoginModel model;

    /**
     * Starts the login screen on top of the caller's existing task.
     */
    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * NEW_TASK plus CLEAR_TASK removes every activity in the target task so login becomes its
     * root. NEW_TASK is also what lets a non-activity Context start it.
     */
    public static void openActivityClearTask(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for finishThisActivity to receive RegisterFinishEvent. It is paired with
        // unregister in onDestroy so the bus keeps no reference once the activity is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        mBinding.navigation.setmLeftImageVisiable(false);
        mBinding.tvForget.getPaint().setAntiAlias(true);
        // Builds the register prompt from three segments. The color call follows the second
        // append, so only that word is tinted, and the tail takes the app name from resources.
        mBinding.tvRegister.setText(new SpanUtils().append("没有账号？").append("注册").setForegroundColor(Color.parseColor("#FF708E")).append("加入" + getResources().getString(R.string.app_new_name) + "吧！").create());
        // setFlags replaces all paint flags with UNDERLINE alone, dropping the anti-alias flag set
        // above, so the next line sets anti-aliasing again.
        mBinding.tvForget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.tvForget.getPaint().setAntiAlias(true);
    }

    @Override
    public void initEvents() {
        mBinding.ivLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Opens ColorEggActivity only when ToolsUtil.isDebug() is true. Returning false
                // leaves the long click unconsumed.
                if (ToolsUtil.isDebug()) {
                    Intent intent = new Intent(LoginActivity.this, ColorEggActivity.class);
                    intent.putExtra("source", 1);
                    startActivity(intent);
                }

                return false;
            }
        });
        // Routes each listed view id to onClick below; ids left out of this list never reach it.
        addClick(this, R.id.btn_login,
                R.id.iv_delete,
                R.id.iv_visible,
                R.id.navi_left_btn,
                R.id.tv_register,
                R.id.tv_forget,
                R.id.tv_phone);
        // Switches the line under the password field between a focused color and an unfocused
        // color.
        mBinding.etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mBinding.linePassword.setBackgroundColor(Color.parseColor("#6638c2"));
                } else {
                    mBinding.linePassword.setBackgroundColor(Color.parseColor("#cccccc"));
                }

            }
        });
        mBinding.etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mBinding.lineAccount.setBackgroundColor(Color.parseColor("#6638c2"));
                } else {
                    mBinding.lineAccount.setBackgroundColor(Color.parseColor("#cccccc"));
                }
            }
        });
        // Both watchers recheck the button after every edit, including the programmatic setText
        // done by the saved-user observer.
        mBinding.etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkLoginBtn();
            }
        });
        mBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkLoginBtn();
            }
        });

    }

    /**
     * Enables login only when account and password are both non-empty. For example, a filled
     * account with an empty password keeps it disabled. Whitespace-only text counts as non-empty.
     */
    private void checkLoginBtn() {
        if (TextUtils.isEmpty(mBinding.etAccount.getText().toString()) ||
                TextUtils.isEmpty(mBinding.etPassword.getText().toString())) {
            mBinding.btnLogin.setEnabled(false);
        } else {
            mBinding.btnLogin.setEnabled(true);
        }
    }

    @Override
    protected void initDataObserver() {
        // Gets the LoginModel and subscribes to its two streams with observers bound to this
        // activity's lifecycle.
        model = ViewModelProviderHelper.getViewModel(this, LoginModel.class);
        model.getLoginLiveData().observe(this, new Observer<LoginResponse>() {
            @Override
            public void onChanged(@Nullable LoginResponse response) {
                // Status 0 takes the success path. The response is read without a null check, so
                // the model is expected to emit non-null values.
                if (response.getStatus() == 0) {
                    // Hands the first-login task, free-gift flag and red-dot tag list to
                    // MainActivity in one bundle, with KEY_FROM set to 2.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("TASK", response.getFirstLoginTask());
                    bundle.putInt("IS_GETFREE_GIFT", response.getIsGetFreeGift());
                    bundle.putParcelableArrayList("RED_DOT", response.getTagRedViewList());
                    bundle.putInt("KEY_FROM", 2);
                    MainActivity.openActivity(LoginActivity.this, bundle);
                    // The event reaches this activity's own subscriber and any registered
                    // RegisterActivity, so both close.
                    EventBus.getDefault().post(new RegisterFinishEvent());
                    finish();
                } else {
                    // On failure it shows the server message, or the status as text when the
                    // message is empty. For example, status 5 with no message toasts "5".
                    ToolsUtil.showToast(StringUtils.isEmpty(response.getToastMsg()) ? "" + response.getStatus() : response.getToastMsg());
                }
                // Runs in both branches and closes the dialog opened by the login click.
                LoadingDialogUitl.dismissLoading();
            }
        });
        // Prefills the form from the first stored user, if the list has one.
        model.getAllUser().observe(this, new Observer<List<User>>() {
            @Override
            public void onChanged(@Nullable List<User> items) {
                if (!CollectionUtils.isEmpty(items)) {
                    User user = items.get(0);
                    if (user != null) {
                        // Concatenating an empty string turns the user id into text whatever its
                        // numeric type.
                        mBinding.etAccount.setText(user.getUserId() + "");
                        mBinding.etPassword.setText(user.getPassword());
                        // Moves each cursor to the end of its text; any exception from
                        // setSelection is swallowed so the prefill still completes.
                        try {
                            mBinding.etAccount.setSelection(mBinding.etAccount.getText().toString().length());
                            mBinding.etPassword.setSelection(mBinding.etPassword.getText().toString().length());
                        } catch (Exception e) {

                        }
                    }
                }
                // Runs even for an empty or null list, so the button matches whatever the fields
                // hold once data arrives.
                checkLoginBtn();
            }
        });
    }

    /**
     * Delivered on the main thread, so finish is called from the UI thread even if the event is
     * posted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(RegisterFinishEvent event) {
        finish();
    }

    /**
     * Empty override, so the back key does nothing here. The screen closes only through the finish
     * calls in this class or the finish event.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // Handles only the ids registered through addClick in initEvents.
        switch (v.getId()) {
            case R.id.iv_delete:
                mBinding.etAccount.setText("");
                break;
            case R.id.tv_forget:
                // Opens the phone-input screen with argument 3, while the tv_phone entry passes 2.
                InputPhoneActivity.openActivity(this, 3);
                break;
            case R.id.btn_login:
                // Shows a loading dialog before the request; the login observer dismisses it when
                // a response arrives.
                LoadingDialogUitl.showLoading("", getSupportFragmentManager(), false);
                model.loginByAccount(mBinding.etAccount.getText().toString(), mBinding.etPassword.getText().toString());
                break;

            case R.id.tv_register:
                UmsAgentApiManager.onEvent("xqClickRegLogin");
                // Moves on to sex selection and finishes this screen.
                SelectSexActivity.openActivity(this);
                finish();
                break;
            case R.id.navi_left_btn:
                finish();
                break;
            case R.id.iv_visible:
                passwordVisibleChange();
                break;
            case R.id.tv_phone:
                InputPhoneActivity.openActivity(this, 2);
            default:
                break;
        }
    }

    /**
     * Compares the exact input type. Only TEXT|PASSWORD switches to visible. Any other value,
     * including VISIBLE_PASSWORD, switches back to hidden, and the icon changes with it.
     */
    private void passwordVisibleChange() {
        if (mBinding.etPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            mBinding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mBinding.ivVisible.setImageResource(R.mipmap.icon_input_show_small);
        } else {
            mBinding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mBinding.ivVisible.setImageResource(R.mipmap.icon_input_hide_small);
        }
        // Puts the cursor back at the end after the input type change; exceptions are ignored.
        try {
            mBinding.etPassword.setSelection(mBinding.etPassword.getText().toString().length());
        } catch (Exception e) {

        }
    }
}
