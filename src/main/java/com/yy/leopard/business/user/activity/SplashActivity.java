/*
 * Drives the app's launch screen: it fetches the server's agreement settings, walks the user
 * through the authority dialog and runtime permissions, then tries to log in with the stored user
 * and routes to the main, login or sex-selection registration screen. The agreement observer leads
 * to showPermissions, then checkLocationPermission, then initData, whose delayed requestUserInfo
 * feeds the user observer, which either starts a login or checks the phone-state permission. The
 * preference flag is_exit, set when the server reports lost session info, makes initData send the
 * user to login and makes the user observer skip automatic login. EventBus events let other
 * screens finish this activity or resume the permission flow.
 */
package com.yy.leopard.business.user.activity;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.app.LocationUtils;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.data.BeautyUsersProvider;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.business.space.bean.PushRouterBean;
import com.yy.leopard.business.user.dialog.OpenAuthorityDialog;
import com.yy.leopard.business.user.event.RegisterFinishEvent;
import com.yy.leopard.business.user.model.LoginModel;
import com.yy.leopard.business.user.model.SplashModel;
import com.yy.leopard.business.user.response.GetUserAgreementResponse;
import com.yy.leopard.business.user.response.LoginResponse;
import com.yy.leopard.business.webview.CommonWebViewActivity;
import com.yy.leopard.comutils.LogUtil;
import com.yy.leopard.comutils.PreferenceUtil;
import com.yy.leopard.comutils.SystemUtils;
import com.yy.leopard.config.AppConfig;
import com.yy.leopard.databinding.ActivitySplashBinding;
import com.yy.leopard.entities.User;
import com.yy.leopard.event.ExitAppEvent;
import com.yy.leopard.event.ShowPermissionsEvent;
import com.yy.leopard.http.AppNetHelper;
import com.yy.leopard.http.interceptor.ResponseInterceptor;
import com.yy.leopard.online.OnlineStateService;
import com.yy.leopard.socketio.utils.NotificationUtil;
import com.yy.util.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> implements View.OnClickListener {

    /**
     * Request code for the combined fine and coarse location request; onRequestPermissionsResult
     * matches it to continue into initData.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 1000;

    /**
     * Preference key; while its stored boolean is false, initData asks the model to activate.
     */
    public static String SPLASH_ACTIVATE = "splash_activite";
    /**
     * Intent extra holding the main-screen tab index; it defaults to -1 when absent and is passed
     * on as TAB.
     */
    public static final String EXTRA_SMS_JUMP2MAIN_TAB = "sms_jump2main_tab";

    private LoginModel loginModel;
    private SplashModel model;

    /**
     * Target for openRecallPush, which does nothing while this is null.
     */
    private String url;
    private OpenAuthorityDialog openAuthorityDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the splash animation view; unregistering here pairs with the registration in
        // onCreate.
        mBinding.animView.stopAnimation();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {
        mBinding.tvAppName.setText(ToolsUtil.getAppName());
        loadSplashBg();

        getRecallPushData();

    }


    /**
     * Reads a JSON push payload from the launch intent's data extra; a non-empty payload is parsed
     * into PushRouterBean and reported as a recall start.
     */
    private void getRecallPushData() {
        if (getIntent() != null) {
            String data = getIntent().getStringExtra("data");

            if (!StringUtils.isEmpty(data)) {
                PushRouterBean pushRouterBean = new Gson().fromJson(data, PushRouterBean.class);
                //召回上报
                UmsAgentApiManager.recallStartApp();
            }
        }
    }


    private void openRecallPush() {
        if (url != null) {
            NotificationUtil.openUrl(this, url);
        }
    }

    /**
     * Reacts to the interceptor's lost-session event: unless the login screen is already on top,
     * it shows the server's toast, stops the online-state service and restarts the task at the
     * login screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseInterceptor(ResponseInterceptor.CommonInfoLoseEvent event) {
        if (event.response == null) {
            return;
        }
        //去登录页
        if (LeopardApp.getInstance().getTopActivity() instanceof LoginActivity) {
            return;
        }
        ToolsUtil.showToastLong(event.response.getToastMsg());
        OnlineStateService.stopService2();
        LoginActivity.openActivityClearTask(this);
        // Saved after navigating; initData and the user observer read it to skip automatic login.
        PreferenceUtil.saveBoolean("is_exit", true);
    }

    /**
     * Requests fine and coarse location together only when neither is granted; if either one is
     * already granted it goes straight to initData.
     */
    void checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED)

        {
            // Both branches make the same request; only the debug log differs.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                LogUtil.d("AAAA", "onClick: 解释一下");
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_LOCATION_PERMISSION);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_LOCATION_PERMISSION);
                LogUtil.d("AAAA", "onClick: 申请权限");
            }
        } else {
            initData();
        }
    }

    @Override
    public void initEvents() {
        // fl_root is registered too, but onClick takes no action for it.
        addClick(this, R.id.btn_login, R.id.btn_register, R.id.fl_root);
    }

    /**
     * Runs once the location question is settled, whether granted or not. Example: with is_exit
     * true, toLogin fires after 1000 ms while requestUserInfo still fires after 500 ms, but the
     * user observer then returns early.
     */
    private void initData() {
        LocationUtils.startLocation(getApplicationContext());
        if (PreferenceUtil.getBoolean("is_exit", false)) {
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toLogin();
                }
            }, 1000);
        }
        //检查是否激活
        if (!PreferenceUtil.getBoolean(SPLASH_ACTIVATE, false)) {
            model.activate();
        }
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                model.requestUserInfo();

            }
        }, 500);
        // Loads beauty user ids only when both cached collections are still null.
        if (BeautyUsersProvider.getInstance().mBeautyUsersIds == null && BeautyUsersProvider.getInstance().mBeautifulUserInfos == null) {
            BeautyUsersProvider.getInstance().initBeautyUsersIds();
        }
    }


    private void toLogin() {
        LoginActivity.openActivity(this);
    }

    @Override
    protected void initDataObserver() {
        // initData, the granted branch of checkReadPhoneState and the ShowPermissionsEvent handler
        // all use model, which is only assigned here.
        model = ViewModelProviderHelper.get(this, SplashModel.class);
        model.appConfig();
        model.transformerInfo();
        // Routes the stored user: no user or an id of -10000 goes to the phone-state permission
        // check, a non-empty token logs in by token, anything else logs in by id and password;
        // is_exit suppresses all of it.
        model.getUserMutableLiveData().observe(this, new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                if (PreferenceUtil.getBoolean("is_exit", false)) {
                    return;
                } else if (user == null || user.getUserId() == -10000) {
                    checkReadPhoneState();
                } else if (!TextUtils.isEmpty(user.getToken())) {
                    loginModel.loginByToken(user.getToken());
                } else {
                    loginModel.loginByAccount(user.getUserId() + "", user.getPassword());
                }
            }
        });
        loginModel = ViewModelProviderHelper.get(this, LoginModel.class);

        // Status 0 means success: the first-login task, free-gift flag, red-dot list, KEY_FROM 2
        // and the tab are bundled for MainActivity and the splash closes; any other status shows
        // the server's message or a fallback toast and heads to registration after 1000 ms.
        loginModel.getLoginLiveData().observe(this, new Observer<LoginResponse>() {
            @Override
            public void onChanged(@Nullable LoginResponse response) {
                if (response.getStatus() == 0) {
                    int tab = getIntent().getIntExtra(EXTRA_SMS_JUMP2MAIN_TAB, -1);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("TASK", response.getFirstLoginTask());
                    bundle.putInt("IS_GETFREE_GIFT", response.getIsGetFreeGift());
                    bundle.putParcelableArrayList("RED_DOT", response.getTagRedViewList());
                    bundle.putInt("KEY_FROM", 2);
                    bundle.putInt("TAB", tab);

                    MainActivity.openActivity(SplashActivity.this, bundle);
                    finish();
                } else {
                    showLoginRegister();
                    if (!TextUtils.isEmpty(response.getToastMsg())) {
                        ToolsUtil.showToast(response.getToastMsg());
                    } else {
                        ToolsUtil.showToast("登录不成功");
                    }

                }
            }
        });
        // The request starts before the observer is attached; LiveData still delivers the latest
        // value once observing begins.
        model.getUserAgreement();
        model.getGetUserAgreementData().observe(this, new Observer<GetUserAgreementResponse>() {
            @Override
            public void onChanged(@Nullable GetUserAgreementResponse response) {
                if (response != null) {
                    // Copies the agreement URLs, phone numbers and flags into AppConfig's static
                    // fields for the rest of the app.
                    AppConfig.privateUrl = response.getPrivateUrl();
                    AppConfig.regUrl = response.getRegUrl();
                    AppConfig.settingRegUrl = response.getSettingRegUrl();
                    AppConfig.settingPrivateUrl = response.getSettingPrivateUrl();
                    AppConfig.cameraUrl = response.getCameraUrl();
                    AppConfig.storageUrl = response.getStorageUrl();
                    AppConfig.locationUrl = response.getLocationUrl();
                    AppConfig.microphoneUrl = response.getMicrophoneUrl();
                    AppConfig.isShowPrivatePermission = response.getIsShowPrivatePermission();
                    AppConfig.customerServicePhone = response.getCustomerTelephone();
                    AppConfig.payCustomerTelephone = response.getPayCustomerTelephone();
                    AppConfig.registAgreementCheck = response.getRegistAgreementCheck();
                    // While the server asks for a popup and IS_SHOW_REGISTERED_DIALOG is unset,
                    // the service agreement page opens instead of the permission flow; the
                    // ShowPermissionsEvent handler later sets that flag and resumes the flow.
                    if (response.getShowPopup() == 1 && !ShareUtil.getBoolean2("IS_SHOW_REGISTERED_DIALOG", false)) {
                        StringBuilder stringBuilder = new StringBuilder(com.yy.util.util.PreferenceUtil.getBaseDomainByHttps("http://api.example"));
                        stringBuilder.append("/h5/static/serviceAgreement.html");
                        CommonWebViewActivity.openActivity(SplashActivity.this, "", stringBuilder.toString(), null);
                    } else {
                        showPermissions(response);
                    }
                }
            }
        });
    }


    /**
     * Request code 105 identifies this request in onRequestPermissionsResult. When already
     * granted, it applies the IMEI and schedules the move to registration at once.
     */
    void checkReadPhoneState() {
        if (ContextCompat.checkSelfPermission(SplashActivity.this,
                Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_PHONE_STATE)) {
                LogUtil.d("AAAA", "onClick: 解释一下");
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 105);
            } else {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 105);
                LogUtil.d("AAAA", "onClick: 申请权限");
            }

        } else {
            doTaskNeedThisPermission();
            showLoginRegister();
            LogUtil.e("AAAA", "onClick: 权限校验我有，我做任务了" );

        }

    }

    /**
     * Writes the device IMEI into the shared platform info and refreshes it; the IMEI activation
     * call is made only when an IMEI was obtained.
     */
    void doTaskNeedThisPermission() {
        String imei = SystemUtils.getImei(this);
        AppNetHelper.getInstance();
        AppNetHelper.getPlatformInfo().setImei(imei);
        AppNetHelper.refreshPlatformInfo();
        if (!TextUtils.isEmpty(imei)) {
            model.imeiActivation();
        }
    }

    /**
     * Posts toRegister after 1000 ms instead of calling it directly, leaving the splash visible
     * for one second first.
     */
    private void showLoginRegister() {
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                toRegister();

            }
        }, 1000);
    }


    /**
     * Opens sex selection as the registration entry and finishes the splash, so Back does not
     * return here.
     */
    private void toRegister() {
        SelectSexActivity.openActivity(this);
        finish();
    }

    /**
     * Loads the bundled welcome image center-cropped; both listener callbacks return false,
     * letting Glide handle success and failure in its usual way.
     */
    private void loadSplashBg() {
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        Glide.with(this).load(Integer.valueOf(R.mipmap.welcome_bg)).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(mBinding.ivSplashBg);
    }

    @Override
    public void onClick(View view) {
        // type stays null for any view but the two buttons, so only those report the xqClickReg
        // event, with 1 for login and 0 for register.
        String type = null;
        switch (view.getId()) {
            case R.id.btn_login:
                type = "1";
                toLogin();
                break;
            case R.id.btn_register:
                type = "0";
                toRegister();
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(type)) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("type", type);
            UmsAgentApiManager.onEvent("xqClickReg", hashMap);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards configuration changes to the Application object as well.
        this.getApplication().onConfigurationChanged(newConfig);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(RegisterFinishEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitAppEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowPermissionsEvent event) {
        ShareUtil.saveBoolean("IS_SHOW_REGISTERED_DIALOG", true);
        GetUserAgreementResponse response = model.getGetUserAgreementData().getValue();
        if (response == null) {
            return;
        }
        showPermissions(response);
    }

    /**
     * 展示权限弹窗
     */
    private void showPermissions(GetUserAgreementResponse response) {
        // The authority dialog appears only while IS_SHOW_AUTHORITY_DIALOG is unset and the server
        // enables it; the location check then runs on dismiss, otherwise it runs immediately.
        if (response.getIsShowPrivatePermission() == 1 && !ShareUtil.getBoolean2("IS_SHOW_AUTHORITY_DIALOG", false)) {
            openAuthorityDialog = new OpenAuthorityDialog();
            openAuthorityDialog.show(getSupportFragmentManager());
            openAuthorityDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    checkLocationPermission();
                }
            });
            // Saved right after showing rather than on dismiss, so the dialog is not shown again
            // even if it is never dismissed.
            ShareUtil.saveBoolean("IS_SHOW_AUTHORITY_DIALOG", true);
        } else {
            checkLocationPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location always continues to initData regardless of the result. For 105, the IMEI task
        // runs only when the first result is granted, but registration follows either way.
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            initData();
        } else if (requestCode == 105) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doTaskNeedThisPermission();
                Log.e("AAAA", "onRequestPermissionsResult: 我做任务了");
            } else {
                Log.e("AAAA", "onRequestPermissionsResult: 功能没有权限不好使用");
            }
            showLoginRegister();
        }
    }
}
