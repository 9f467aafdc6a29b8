package com.yy.leopard.bizutils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.yy.leopard.R;
import com.yy.leopard.comutils.TimeSyncUtil;
import com.yy.leopard.config.AppConfig;
import com.yy.leopard.entities.MessageBean;
import com.yy.util.util.PreferenceUtil;

import java.util.Arrays;
import java.util.List;

/**
 * App-wide helpers: toasts, build and channel facts, and the rules that decide whether a page may
 * show message popups and dialogs.
 */
public class ToolsUtil {
    /**
     * The release stamp sent with every API call ("release" query parameter) and used as the
     * crash-report version; yyyyMMddHHmm.
     */
    private static final String PUBLISH_TIME = "201907011200";
    /**
     * Placeholder: the WeChat open-platform app id is issued per product.
     */
    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    private static final String DEFAULT_BASE_URL = "http://api.example";
    /**
     * Start, account and pay pages: no message banners, invitations or guide dialogs over them.
     */
    private static final List<String> NO_POPUP_PAGES = Arrays.asList("SplashActivity", "RegisterActivity",
            "LoginActivity", "InputPhoneActivity", "InputPhoneCodeActivity", "PayInterceptH5Activity");

    // ---------------------------------------------------------------- toasts

    public static void showToast(String msg) {
        toast(msg, Toast.LENGTH_SHORT, false);
    }

    public static void showShortToast(String msg) {
        toast(msg, Toast.LENGTH_SHORT, false);
    }

    public static void showToastMsg(String msg) {
        toast(msg, Toast.LENGTH_SHORT, false);
    }

    public static void showToastLong(String msg) {
        toast(msg, Toast.LENGTH_LONG, false);
    }

    public static void showToastCenter(String msg) {
        toast(msg, Toast.LENGTH_SHORT, true);
    }

    public static void showTip(String msg) {
        toast(msg, Toast.LENGTH_SHORT, true);
    }

    public static void showTips(String msg) {
        toast(msg, Toast.LENGTH_SHORT, true);
    }

    /**
     * Shown in debuggable builds only.
     */
    public static void showDebugToast(String msg) {
        if (isDebug()) {
            toast(msg, Toast.LENGTH_LONG, false);
        }
    }

    /**
     * An empty message shows nothing.
     */
    private static void toast(String msg, int duration, boolean center) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast toast = Toast.makeText(UIUtils.getContext(), msg, duration);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    // ---------------------------------------------------------------- build and channel

    /**
     * A debuggable build (android:debuggable, set by debug builds).
     */
    public static boolean isDebug() {
        return (UIUtils.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getAppName() {
        return UIUtils.getContext().getString(R.string.app_name);
    }

    public static String getVersionName() {
        Context context = UIUtils.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPublishTime() {
        return PUBLISH_TIME;
    }

    /**
     * The day part of the release stamp, yyyyMMdd.
     */
    public static String getPublishTimeInDay() {
        return PUBLISH_TIME.substring(0, 8);
    }

    /**
     * The API base address from the base-domain preference.
     */
    public static String getBaseUrl() {
        return PreferenceUtil.getBaseDomainByHttps(DEFAULT_BASE_URL);
    }

    public static String getWeixinId() {
        return WEIXIN_APP_ID;
    }

    /**
     * The channel (fid) this build was packed for: the manifest's "fid" meta-data, "" when absent.
     */
    public static String getChannel(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object fid = metaData == null ? null : metaData.get("fid");
            return fid == null ? "" : String.valueOf(fid);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The channel in effect: the one saved on the universal-package settings page when that
     * override is on (WangNengPackState), else the packed channel.
     */
    public static String getChannelId(Context context) {
        if (ShareUtil.getBoolean2("WangNengPackState", false)) {
            return ShareUtil.getString2(ShareUtil.FID, "");
        }
        return getChannel(context);
    }

    /**
     * Channels listed in AppConfig.unInterceptFid skip the VIP/pay interceptions.
     */
    public static boolean isUnInterceptFid() {
        return AppConfig.unInterceptFid != null && AppConfig.unInterceptFid.contains(getChannelId(UIUtils.getContext()));
    }

    /**
     * The user must first tag a phone number: the server's switch for the user's sex is on and
     * the user has no phone number yet.
     */
    public static boolean isNeedPhoneMark() {
        int needMark = UserUtil.isMan() ? AppConfig.isManNeedPhoneMark : AppConfig.isWomanNeedPhoneMark;
        return needMark == 1 && TextUtils.isEmpty(UserUtil.getUser().getMobileNo());
    }

    // ---------------------------------------------------------------- popups over a page

    /**
     * True when a message popup (banner, invitation) of this type must not show over the activity:
     * the activity is gone or finishing, it is a start/account/pay page, or the message has no
     * type.
     */
    public static boolean isInterceptMsg(Activity activity, String msgType) {
        return TextUtils.isEmpty(msgType) || !isPopupPage(activity);
    }

    /**
     * A dialog may be added to the activity: it is a page that takes popups and its fragment state
     * is not saved yet.
     */
    public static boolean canShowDialog(Activity activity) {
        if (!isPopupPage(activity)) {
            return false;
        }
        return !(activity instanceof FragmentActivity)
                || !((FragmentActivity) activity).getSupportFragmentManager().isStateSaved();
    }

    /**
     * The first-points guide is for women (men earn no points), on a page that may show dialogs.
     */
    public static boolean canShowIntegralGuide(Activity activity) {
        return !UserUtil.isMan() && canShowDialog(activity);
    }

    /**
     * The page an invitation popup opens over, as One2OneInvitedDialog's SOURCE_* values:
     * 3 another user's space, 4 a post's details, 0 any other page.
     */
    public static int getPageSource(Activity activity) {
        switch (activity.getClass().getSimpleName()) {
            case "OtherSpaceActivity":
                return 3;
            case "ActionDetailActivity":
                return 4;
            default:
                return 0;
        }
    }

    private static boolean isPopupPage(Activity activity) {
        return activity != null && !activity.isFinishing()
                && !NO_POPUP_PAGES.contains(activity.getClass().getSimpleName());
    }

    /**
     * A binding whose views still exist.
     */
    public static boolean isBindingValid(ViewDataBinding binding) {
        return binding != null && binding.getRoot() != null;
    }

    // ---------------------------------------------------------------- messages

    /**
     * A message the current user sends to uid; nickName and avatar are the other user's, as the
     * conversation shows them. sendState: 0 sent, 1 sending, 3 failed.
     */
    public static MessageBean createMessageBean(String typeId, String content, int sendState, String ext,
                                                String uid, String nickName, String avatar) {
        MessageBean messageBean = new MessageBean();
        messageBean.setSendId(UserUtil.getUid() + "");
        messageBean.setFrom(UserUtil.getUid() + "");
        messageBean.setReceiveId(uid);
        messageBean.setTypeId(typeId);
        messageBean.setContent(content);
        messageBean.setNickName(nickName);
        messageBean.setAvatar(avatar);
        messageBean.setIsCreateByMyself(true);
        messageBean.setSendTime(TimeSyncUtil.getServerTime());
        messageBean.setExt(ext);
        messageBean.setSendState(sendState);
        return messageBean;
    }
}
