/*
 * Routes each settings row to its target from one click handler: native pages, web pages built
 * from the server domain, the system notification settings, an upgrade check and two local
 * actions. The upgrade answer arrives later through MainModel's LiveData and is shown in a
 * two-button dialog. Logout only happens after a confirm dialog.
 */
package com.yy.leopard.business.setting;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.bumptech.glide.Glide;
import com.flyup.common.utils.ServiceUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.main.MainModel;
import com.yy.leopard.business.main.response.UpgradeResponse;
import com.yy.leopard.business.space.UniversalSetActivity;
import com.yy.leopard.business.user.activity.InputPhoneActivity;
import com.yy.leopard.business.user.activity.LoginActivity;
import com.yy.leopard.business.webview.CommonWebViewActivity;
import com.yy.leopard.comutils.PreferenceUtil;
import com.yy.leopard.databinding.ActivitySettingBinding;
import com.yy.leopard.online.OnlineStateService;
import com.yy.leopard.socketio.IMConnect;
import com.yy.leopard.socketio.service.InboxPollingService;
import com.yy.leopard.socketio.utils.NotificationUtil;
import com.yy.leopard.widget.dialog.ContentTwoButtonDialog;
import com.yy.leopard.widget.dialog.impl.CommonDialogListener;
import com.yy.util.util.UserPreference;

/**
 * The settings page: password, notifications, the help and information pages, the user and privacy
 * agreements, general settings, update check, cache and logout. The debug entries show in debug
 * builds only.
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding> implements View.OnClickListener {
    /**
     * Activity-scoped model that both runs the upgrade check and publishes its answer.
     */
    private MainModel mainModel;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        mBinding.navigationBar.setmCenterTitleText("设置");
        mBinding.navigationBar.setLeftClickListener(this);
        // Only debug builds make the debug entry visible. Its click stays registered in all
        // builds, but an invisible view gets no touches.
        if (ToolsUtil.isDebug()) {
            mBinding.ivCaidan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initDataObserver() {
        mainModel = ViewModelProviderHelper.get(this, MainModel.class);
        // Each upgrade answer opens a dialog with the server's text. The check itself is started
        // by the upgrade row's click.
        mainModel.getUpgradeData().observe(this, new Observer<UpgradeResponse>() {
            @Override
            public void onChanged(@Nullable UpgradeResponse response) {
                ContentTwoButtonDialog.newInstance(ContentTwoButtonDialog.createBundle("知道了", "取消", response.getContent()))
                        .show(getSupportFragmentManager());
            }
        });
    }

    @Override
    public void initEvents() {
        // Every id listed here lands in onClick. The navigation bar's back button reaches onClick
        // too and falls into the default branch.
        addClick(this, R.id.iv_caidan, R.id.rl_setting_password, R.id.rl_setting_notice, R.id.rl_setting_help,
                R.id.rl_setting_network_security_alert, R.id.rl_setting_ours, R.id.rl_setting_user_protocol,
                R.id.rl_setting_protocol_set, R.id.rl_setting_privacy_protocol, R.id.rl_setting_company_info,
                R.id.rl_setting_upgrade, R.id.rl_setting_clear_cache, R.id.rl_setting_loginout);
    }

    private void openPage(String title, String page) {
        // Written in full because the imported PreferenceUtil is a different class. For example,
        // page "help.html" opens the https base domain followed by /h5/static/help.html.
        CommonWebViewActivity.openActivity(this, title,
                com.yy.util.util.PreferenceUtil.getBaseDomainByHttps("http://api.example") + "/h5/static/" + page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_caidan:
                startActivity(new Intent(this, ColorEggActivity.class));
                break;
            case R.id.rl_setting_password:
                InputPhoneActivity.openActivity(this, InputPhoneActivity.CHANGE_PWD);
                break;
            case R.id.rl_setting_notice:
                NotificationUtil.openNotificationSetting(this);
                break;
            case R.id.rl_setting_help:
                openPage("帮助与反馈", "help.html");
                break;
            case R.id.rl_setting_network_security_alert:
                openPage("网络安全提示", "networkSecurity.html");
                break;
            case R.id.rl_setting_ours:
                openPage("关于我们", "about.html");
                break;
            case R.id.rl_setting_company_info:
                openPage("公司信息", "company.html");
                break;
            case R.id.rl_setting_user_protocol:
                SettingUserProtocolActivity.openActivity(this);
                break;
            case R.id.rl_setting_privacy_protocol:
                SettingPrivacyProtocolActivity.openActivity(this);
                break;
            case R.id.rl_setting_protocol_set:
                UniversalSetActivity.openActivity(this);
                break;
            case R.id.rl_setting_upgrade:
                mainModel.chueckUpgrade();
                break;
            case R.id.rl_setting_clear_cache:
                clearCache();
                break;
            case R.id.rl_setting_loginout:
                confirmLogout();
                break;
            // Anything not matched, such as the navigation bar's back button, closes the page.
            default:
                finish();
                break;
        }
    }

    private void clearCache() {
        // Glide clears its memory cache on the main thread, but clearDiskCache must run off it.
        // That is why a worker thread does it, using the application context so the thread does
        // not hold this activity.
        Glide.get(this).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(getApplicationContext()).clearDiskCache();
            }
        }).start();
        // The toast shows at once; the disk cache may still be clearing in the background.
        ToolsUtil.showToast("缓存已清除");
    }

    /**
     * Asks before logging out. Both buttons dismiss the dialog, and only confirming calls logout.
     */
    private void confirmLogout() {
        ContentTwoButtonDialog dialog = ContentTwoButtonDialog.newInstance(ContentTwoButtonDialog.createBundle("退出", "取消", "确定退出当前账号吗？"));
        dialog.setOnDialogListener(new CommonDialogListener() {
            @Override
            public void onConfirm(DialogFragment dialogFragment) {
                dialogFragment.dismiss();
                logout();
            }

            @Override
            public void onCancel(DialogFragment dialogFragment) {
                dialogFragment.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Ends the session on this device: the IM socket is closed and its polling stopped, the token
     * is dropped, the next start goes to the login page instead of logging in again, and login
     * becomes the only screen.
     */
    private void logout() {
        OnlineStateService.stopService2();
        IMConnect.disconnect();
        ServiceUtils.stopPollingService(this, InboxPollingService.class, InboxPollingService.POLLING_SERVICE_CLASS);
        UserPreference.setCurrentToken("");
        PreferenceUtil.saveBoolean("is_exit", true);
        LoginActivity.openActivityClearTask(this);
    }
}
