/*
 * Hosts a payment web page in a WebView and links it to native payment and app features. openVIP
 * and openDiamond start it with intent extras. onCreate reads vip_diamond first to pick a theme,
 * then checkData builds the page URL from the extras plus device info, and loadUrl loads it with a
 * JavaScript object named "match" (JsOpration). The page calls JsOpration to start WeChat, Alipay,
 * SDK or Eco payments, show dialogs, report analytics or close. Results come back through
 * mHandler, onActivityResult or the WeixinPayEvent subscriber, and success ends in
 * refreshUserData, whose observer syncs the VIP level and finishes the activity.
 */
package com.yy.leopard.business.pay;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.app.hubert.guide.NewbieGuide;
import com.flyup.common.utils.UIUtils;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbiz.OpenWebview;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.renmevo.baselib.systembar.StatusBarUtil;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.Constant;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.business.setting.model.SettingUserInfoModel;
import com.yy.leopard.business.setting.response.UserVipLevelResponse;
import com.yy.leopard.comutils.LogUtil;
import com.yy.leopard.databinding.ActivityPayInterceptBinding;
import com.yy.leopard.entities.User;
import com.yy.leopard.http.APIUtil;
import com.yy.leopard.http.AppNetHelper;
import com.yy.leopard.widget.dialog.ContentOneButtonDialog;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;
import com.yy.leopard.widget.dialog.impl.CommonDialogListener;
import com.yy.weixinauth.WeixinPayEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The web page and the native side share state only through the fields below and the JsOpration
 * bridge; the "from" source code is kept so the page URL, analytics and back handling can all use
 * it.
 */
public class PayInterceptH5Activity extends BaseActivity<ActivityPayInterceptBinding> {

    /**
     * Set from the show() result in showGuide; the guide's OK button and onKeyDown both remove it
     * through this field.
     */
    private com.app.hubert.guide.core.Controller mController;

    /**
     * Intent extra keys used by openVIP, openDiamond and checkData; writer and reader must use the
     * same strings.
     */
    private static String KEY_SOURCEID = "KEY_SOURCEID";
    private static String KEY_TO_USERID = "KEY_TO_USERID";
    private static String KEY_FROM = "KEY_FROM";
    private static String KEY_VIP_DIAMOND= "KEY_VIP_DIAMOND";

    /**
     * Source codes passed as the "from" extra; checkData sends the value to the page as &from= and
     * xqPayWay reports it to analytics.
     */
    public final static int SOURCE_BUY_VIP_VOTE_DIALOG = 0;//VIP购买渠道，投票弹框弹出
    public final static int SOURCE_BUY_VIP_CHAT = 1; //购买VIP渠道，一对一聊天无聊豆时点vip帮助买
    public final static int SOURCE_BUY_VIP_GIFTLIST = 2;//购买VIP渠道，礼物列表升级VIP
    public final static int SOURCE_BUY_VIP_MEMBER = 3;//用于设置界面VIP购买
    public final static int SOURCE_BUY_VIP_RETRY_SEND = 4;//购买VIP渠道，重试
    public final static int SOURCE_BUY_VIP_LOCATION = 5;//定位
    public final static int SOURCE_BUY_VIP_SQUARE_AD = 6;//广场广告
    public final static int SOURCE_BUY_VIP_TAB_ME_AD = 7;//我tab广告
    public final static int SOURCE_BUY_VIP_TAB_H5_AD = 8;//h5tab弹出广告栏
    public final static int SOURCE_BUY_VIP_CHAT_MATCHGO = 9;//配对匹配聊天开通VIP
    public final static int SOURCE_BUY_VIP_PAY_INTERCEPT = 10;//全局支付拦截
    public final static int SOURCE_BUY_VIP_PAY_ASSISTANT = 11;//支付小助手
    public final static int SOURCE_PHONE_BILL = 12;//话费充值

    /**
     * onBackPressed ignores the back key for these first three intercept sources.
     */
    public final static int SOURCE_INTERCEPT_1V1 = 13;//语音拦截
    public final static int SOURCE_INTERCEPT_LIKE = 14;//点赞拦截
    public final static int SOURCE_INTERCEPT_COMMENT = 15;//留言拦截
    public final static int SOURCE_INTERCEPT_PAY_WELFARE = 16;//支付领福利

    private int checkTab;

    private int pid;
    private int fromPage;

    public final static String CHECK_TAB = "check_tab";
    /**
     * 打开缴费界面的来源
     */
    public final static String FROM_PAGE = "FROM_PAGE";
    public final static String PAGE_DIAMOND = "PAGE_DIAMOND";   //钻石充值
    public final static String PAGE_VIP = "PAGE_VIP";//VIP充值
    public final static String PAGE_KEY = "page_key";// 页面标识
    public final static String EXTRA_PARAM = "extra_param";// 页面标识
    public final static String PID = "PID";//vip充值的ID
    public static final String KEY_VIDEO = "fromVideo"; // 微视频来源界面

    /**
     * Becomes true the first time the page reaches 100% progress and stays true for the rest of
     * the activity's life.
     */
    boolean uploadState;

    public static final int MEMBER_INFO_BUY_DIAMONDS = 100;
    /**
     * Holds the start timestamp from initViews until onDestroy turns it into a duration in
     * milliseconds.
     */
    private long stayTime;// 页面停留时间
    private static final int REQUESTCODE_BIND_WXSERVICE = 1001;

    public static final String RECHARGEABLE_VALUE = "rechargeable_value";

    private IWXAPI iwxapi;

    private int from;
    /**
     * 0 selects the VIP page (transparent theme, no title bar, /pay/newInfo when no page tag), 1
     * selects the diamond page (title bar, /pay/product).
     */
    private int vip_diamond;// 钻石或者VIP
    private SettingUserInfoModel mUserModel;

    private String mUrlTag;
    private String mUrl;

    private static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone";

    /**
     * Opens the VIP page with no target user; the empty toUserId is skipped by checkData's isEmpty
     * test.
     */
    public static void openVIP(Activity activity, int from){
        openVIP(activity, from, "");
    }

    /**
     * CHECK_TAB 0 is not sent to the page, and KEY_VIP_DIAMOND 0 gives the transparent VIP layout;
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an instance already in the task.
     */
    public static void openVIP(Activity activity, int from, String toUserId){
        Intent intent = new Intent(activity, PayInterceptH5Activity.class);
        intent.putExtra(CHECK_TAB, 0);
        intent.putExtra(KEY_FROM, from);
        intent.putExtra(KEY_TO_USERID, toUserId);
        intent.putExtra(KEY_VIP_DIAMOND, 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Unlike openVIP, CHECK_TAB 1 adds &checkTab=1 to the URL and KEY_VIP_DIAMOND 1 shows the
     * title bar with the /pay/product page.
     */
    public static void openDiamond(Activity activity, int from){
        Intent intent = new Intent(activity, PayInterceptH5Activity.class);
        intent.putExtra(CHECK_TAB, 1);
        intent.putExtra(KEY_FROM, from);
        intent.putExtra(KEY_VIP_DIAMOND, 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_intercept;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because setTheme only takes effect before the content view is
        // inflated; getUrl also needs vip_diamond later.
        vip_diamond = getIntent().getIntExtra(KEY_VIP_DIAMOND, 0);
        if (vip_diamond == 0) {
            setTheme(R.style.MyTransparent);
        }
        // Must stay before checkData and loadUrl, both of which use mBinding.
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
        // The same IWXAPI instance is used for the WeChat availability checks, payByWX and the
        // OpenWebview requests.
        iwxapi = WXAPIFactory.createWXAPI(this, ToolsUtil.getWeixinId());
        iwxapi.registerApp(ToolsUtil.getWeixinId());

        checkData();

        loadUrl(false);
    }

    /**
     * Reads every intent extra, builds mUrl and sets the layout for the VIP or diamond mode; it
     * must run before loadUrl, which loads mUrl.
     */
    private void checkData(){
        mUrlTag = getIntent().getStringExtra(PAGE_KEY);
        checkTab = getIntent().getIntExtra(CHECK_TAB, 0);
        pid = getIntent().getIntExtra(PID, 0);
        fromPage = getIntent().getIntExtra(FROM_PAGE, 0);
        String toUserId = getIntent().getStringExtra(KEY_TO_USERID);
        int sourceId = getIntent().getIntExtra(KEY_SOURCEID, 0);
        from = getIntent().getIntExtra(KEY_FROM, 0);
        if (from == PayInterceptH5Activity.SOURCE_BUY_VIP_CHAT_MATCHGO) {
        } else if (from == PayInterceptH5Activity.SOURCE_BUY_VIP_PAY_INTERCEPT) {
        }

        // Parameters below are joined with '&' only; no '?' is added here.
        mUrl = getUrl(mUrlTag);
        StringBuilder stringBuilder = new StringBuilder(mUrl);
        if (!TextUtils.isEmpty(toUserId)) {
            stringBuilder.append("&toUserId=").append(toUserId);
        }
        if (sourceId > 0) {
            stringBuilder.append("&sourceId=").append(sourceId);
        }
        // from and fromVideo are always appended, even when 0, while checkTab and pid are appended
        // only when nonzero. For example, openDiamond with from 3 gives
        // "&from=3&checkTab=1&fromVideo=0&channel=...&imei=...&mac=...".
        stringBuilder.append("&from=").append(from);
        if (checkTab != 0) {
            stringBuilder.append("&checkTab=").append(checkTab);
        }
        if (pid != 0) {
            stringBuilder.append("&pid=").append(pid);
        }
        int fromVideo = getIntent().getIntExtra(KEY_VIDEO, 0);
        stringBuilder.append("&fromVideo=").append(fromVideo);
        if (fromPage == 1) {
            stringBuilder.append("&fromPage=1");
        }
        if (!TextUtils.isEmpty(toUserId)) {
            stringBuilder.append("&toUserId=" + toUserId);
        }
        stringBuilder.append("&channel=" + AppNetHelper.getPlatformInfo().getFid());
        stringBuilder.append("&imei=" + AppNetHelper.getPlatformInfo().getImei());
        stringBuilder.append("&mac=" + AppNetHelper.getPlatformInfo().getMac());
        mUrl = stringBuilder.toString();
        // Values other than 0 or 1 leave the title bar and background as the layout defines them.
        switch (vip_diamond) {
            case 0:
                this.mBinding.titleBar.setVisibility(View.GONE);
                StatusBarUtil.setDarkMode(this, false);
                // A fully transparent WebView background lets the transparent theme show the
                // screen beneath around the page.
                this.mBinding.webView.setBackgroundColor(Color.parseColor("#00000000"));
                break;
            case 1:
                this.mBinding.titleBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows the guide only when Constant.lastPageName is not empty; that same value is the image
     * loaded into the guide layout.
     */
    private void showGuide() {
        if (!com.renmevo.engine.bridge.socketio.temporary.StringUtils.isEmpty(Constant.lastPageName)) {
            // setEverywhereCancelable(false) means only the OK button or the back key in onKeyDown
            // can close the guide.
            mController = NewbieGuide.with(this).setLabel("matchGoPayGuide").alwaysShow(true).setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {

                @Override
                public void onShowed(com.app.hubert.guide.core.Controller controller) {

                }

                @Override
                public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                }
            }).addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().setEverywhereCancelable(false).setBackgroundColor(Color.parseColor("#99000000")).setLayoutRes(R.layout.layout_matchgo_vippay_guide, new int[0]).setOnLayoutInflatedListener(new com.app.hubert.guide.listener.OnLayoutInflatedListener() {

                @Override
                public void onLayoutInflated(View view, final com.app.hubert.guide.core.Controller controller) {
                    ImageView iv = (ImageView) view.findViewById(R.id.iv_matchgo_vippay_guide);
                    ContextUtils.getInstance().loadImage(PayInterceptH5Activity.this, Constant.lastPageName, iv);
                    Button btn = (Button) view.findViewById(R.id.btn_ok);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Uses the field, not the listener's controller argument, so it relies
                            // on show() having already stored the controller in mController.
                            mController.remove();
                        }
                    });
                }
            })).show();


        }

    }

    /**
     * An empty tag picks the page by vip_diamond; any non-empty tag, including PAGE_DIAMOND and
     * RECHARGEABLE_VALUE, falls to the default and gives /pay/newInfo.
     */
    private String getUrl(String tag) {
        if (TextUtils.isEmpty(tag)) {
            if (vip_diamond == 0) {
                return APIUtil.buildApiUrl("/pay/newInfo");
            } else {
                return APIUtil.buildApiUrl("/pay/product");
            }
        }
        switch (tag) {
            case PAGE_VIP:
            default:
                return APIUtil.buildApiUrl("/pay/newInfo");
        }
    }


    /**
     * Called from onCreate and again after the WeChat service binding returns, and each call
     * reinstalls the JS bridge and both clients on the same WebView.
     */
    private void loadUrl(boolean needReport) {
        // The loading dialog stays up until onProgressChanged reports 100.
        LoadingDialogUitl.showDialog(null, getSupportFragmentManager(), true);
        LogUtil.d(TAG, "url=" + mUrl);
        mBinding.webView.loadUrl(mUrl);
        // The page reaches JsOpration as window.match.
        mBinding.webView.addJavascriptInterface(new JsOpration(), "match");
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the URL itself; any other scheme
                // returns false and loads in place.
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else if (url.startsWith("weixin:")) {
                        // weixin: links are only handed to the system when the WeChat API reports
                        // it can pay; otherwise the user gets an install prompt and nothing loads.
                        if (PayManager.canPayByWX(iwxapi)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } else {
                            ToolsUtil.showToast("请安装微信客户端");
                        }
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses the certificate, so a page with an SSL error does not load.
                handler.cancel();
            }
        });
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The dialog is dismissed on every 100% report, while the uploadState guard lets
                // only the first one through.
                if (newProgress == 100) {
                    LoadingDialogUitl.dismissDialog();
                    if (uploadState) {
                        return;
                    }
                    uploadState = true;
                }
            }
        });
        // Applies to loads made through this WebView, such as mUrl loaded again after the WeChat
        // binding and the JS callbacks.
        mBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells listeners the pay screen closed, then unregisters so no WeixinPayEvent reaches a
        // destroyed activity.
        EventBus.getDefault().post(new VipEvent(2));
        EventBus.getDefault().post(new ClosePayInterceptEvent());
        EventBus.getDefault().unregister(this);
        // Start stamp 1,000 and now 6,000 give a reported stay of 5,000 ms.
        stayTime = System.currentTimeMillis() - stayTime;
        UmsAgentApiManager.payTime(stayTime);

    }

    /**
     * Returns null when the intent has no EXTRA_PARAM.
     */
    private String getExtraParam() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(EXTRA_PARAM)) {
            return intent.getStringExtra(EXTRA_PARAM);
        }
        return null;
    }

    @Override
    public void initViews() {
        stayTime = System.currentTimeMillis();
        // The title bar back arrow walks back through the page history first, and closes with
        // result 202 only when there is none.
        mBinding.titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.webView != null && mBinding.webView.canGoBack()) {
                    mBinding.webView.goBack();
                } else {
                    setResult(202);
                    finish();
                }
            }
        });
        // Only the RECHARGEABLE_VALUE page tag changes the title text.
        if (RECHARGEABLE_VALUE.equals(mUrlTag)) {
            mBinding.titleBar.setmCenterTitleText("送百元话费活动");
        }
        setWebview();

    }


    @Override
    public void initEvents() {
    }

    private void setWebview() {
        WebSettings webSettings = mBinding.webView.getSettings();
        // JavaScript must be on for the page to call the "match" bridge.
        webSettings.setJavaScriptEnabled(true);
        // Fixes text at 100% so the system font size does not change the page layout.
        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, http resources inside an https page are blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }


    /**
     * Asks the page to show its own prompt after the user is sent to an outside pay app. post()
     * moves the call to the WebView's thread, because JavascriptInterface methods run on a
     * background thread.
     */
    private void alertDialog() {

        if (mBinding.webView != null) {
            mBinding.webView.post(new Runnable() {
                @Override
                public void run() {
                    String url = "javascript:mySweetAlert('','1')";
                    mBinding.webView.loadUrl(url);
                }
            });
        }
    }

    // 支付完成返回网页
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 is PayCompleteActivity, started from mHandler; a 202 result refreshes user data, and
        // the level observer then finishes this activity.
        switch (requestCode) {
            case 103:
                if (resultCode == 202) {
                    EventBus.getDefault().post(new RefreshUserDataEvent(2));
                    refreshUserData();
                }
                break;
            case REQUESTCODE_BIND_WXSERVICE:
                loadUrl(true);
                break;
        }

        // Checked apart from the switch, so request code 202 always toasts, returns 202 to the
        // caller and finishes.
        if (requestCode == 202) {
            ToolsUtil.showToast("支付成功");
            setResult(202);
            finish();
        }
    }


    /**
     * 支付宝 判断手机是否安装
     */
    public boolean isMobile_spExist() {
        List<PackageInfo> mobile_Packages = getPackageManager().getInstalledPackages(0);
        Boolean isMobile_spExist = false;
        for (int i = 0; i < mobile_Packages.size(); i++) {
            PackageInfo info = mobile_Packages.get(i);
            if (info.packageName.equalsIgnoreCase(ALIPAY_PACKAGE_NAME)) {
                isMobile_spExist = true;
            }
        }
        return isMobile_spExist;
    }


    /**
     * 微信判断手机是否安装
     */
    public boolean weixin_isMobile_spExist() {
        List<PackageInfo> mobile_Packages = getPackageManager().getInstalledPackages(0);
        Boolean weixin_isMobile_spExist = false;
        for (int i = 0; i < mobile_Packages.size(); i++) {
            PackageInfo info = mobile_Packages.get(i);
            if (info.packageName.equalsIgnoreCase("com.tencent.mm")) {
                weixin_isMobile_spExist = true;
            }
        }
        return weixin_isMobile_spExist;
    }


    /**
     * Returns the text between the first "key={" and the last "}" in content. For "a=1&res={x=2}"
     * with key "res", the start is 4+5=9 and the end is 12, giving "x=2". content must contain
     * "key={" followed later by "}".
     */
    private String gatValue(String content, String key) {
        String startFlag = key + "={";
        int startIndex = content.indexOf(startFlag);
        String endFlag = "}";
        int endIndex = content.lastIndexOf(endFlag);
        return content.substring(startIndex + startFlag.length(), endIndex);
    }

    /**
     * Created during field setup on the main thread, so messages are handled there. what 1 carries
     * a Boolean pay result: true opens PayCompleteActivity with request code 103 and false toasts
     * a failure. what 2 toasts whether something exists.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    boolean flag = (boolean) msg.obj;
                    if (flag) {
                        Intent intent = new Intent(PayInterceptH5Activity.this, PayCompleteActivity.class);
                        startActivityForResult(intent, 103);
                    } else {
                        UIUtils.showToast("支付失败");
                    }
                    break;
                case 2:
                    if ((boolean) msg.obj) {
                        UIUtils.showToast("存在");
                    } else {
                        UIUtils.showToast("不存在");
                    }
                    break;
            }
        }
    };

    /**
     * 微信支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WeixinPayEvent event) {
        EventBus.getDefault().post(new RefreshUserDataEvent(1));
        ToolsUtil.showToast("支付成功");
        refreshUserData();
    }

    /**
     * mUserModel is set in initDataObserver, so this only works after that has run. Its response
     * reaches the observer, which finishes the activity.
     */
    private void refreshUserData() {
        mUserModel.getUserLevel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a showing guide, then steps back in page history, and is consumed in
        // both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mController != null && mController.isShowing()) {
                mController.remove();
                mController = null;
                return true;
            } else if (mBinding.webView != null && mBinding.webView.canGoBack()) {
                mBinding.webView.goBack();
                return true;
            }
        }

        // Any key not consumed above, not only back, sets result 202 before default handling. For
        // back, that leads to onBackPressed, which may still refuse to close.
        setResult(202);
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void initDataObserver() {
        super.initDataObserver();
        mUserModel = ViewModelProviderHelper.get(this, SettingUserInfoModel.class);
        // Each user-level response writes a changed VIP level to the stored user, then always
        // finishes the activity.
        mUserModel.getUserLevelData().observe(this, new Observer<UserVipLevelResponse>() {
            @Override
            public void onChanged(@Nullable UserVipLevelResponse response) {
                if (UserUtil.getUserVipLevel() != response.getVipLevel()) {
                    User user = new User();
                    user.setVipLevel(response.getVipLevel());
                    UserUtil.syncUserInfo(user);
                }
                finish();
            }
        });
    }

    /**
     * 与js交互
     */
    private class JsOpration {

        /**
         * 微信支付
         */
        @JavascriptInterface
        public void choosePayWx(String payParam) {
            // An empty payParam is ignored with no message. Otherwise the JSON must have status 1
            // for an order to go to WeChat, and any parse error shows the order-failure toast.
            LogUtil.d(TAG, "weixin payinfo == " + payParam);
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(payParam)) {
                try {
                    GetOrderIDRespnse bean = gson.fromJson(payParam, GetOrderIDRespnse.class);
                    if (bean.getStatus() == 1) {
                        if (PayManager.canPayByWX(iwxapi)) {
                            // The result returns later as a WeixinPayEvent, handled by
                            // onEventMainThread.
                            PayManager.payByWX(bean.getResult(), iwxapi);
                        } else {
                            UIUtils.showToast("请安装微信");
                        }
                    } else {
                        UIUtils.showToast("订单失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UIUtils.showToast("订单失败");
                }
            }
        }


        /**
         * 支付宝免密支付
         */

        @JavascriptInterface
        public void alipayCollection(String params) {
            // params is a URI opened only by the Alipay package through setPackage, so no other
            // app can take it.
            LogUtil.d("pay_sigin", params);
            if (!TextUtils.isEmpty(params)) {
                if (isMobile_spExist()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params));
                    intent.setPackage(ALIPAY_PACKAGE_NAME);
                    try {
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException e) {
                        UIUtils.showLongToast("支付宝免密支付失败");
                        // Returns before alertDialog, so the page prompt is shown only when the
                        // pay app actually started.
                        return;
                    }
                    alertDialog();
                } else {
                    UIUtils.showLongToast("对不起，请您安装支付宝");
                }
            } else {
                UIUtils.showLongToast("支付宝免密支付失败");
                Log.i("xwt activity", "url = " + params);
            }

        }


        @JavascriptInterface
        public void alert(String message, final String callback) {
            Bundle bundle = new Bundle();
            bundle.putString("ARG_OK", "好的");
            bundle.putString("ARG_CONTENT_TXT", message);
            ContentOneButtonDialog contentOneButtonDialog = ContentOneButtonDialog.newInstance(bundle);
            contentOneButtonDialog.setOnDialogListener(new CommonDialogListener() {
                @Override
                public void onConfirm(DialogFragment dialogFragment) {
                    dialogFragment.dismiss();
                    if (!TextUtils.isEmpty(callback)) {
                        mBinding.webView.loadUrl("javascript:" + callback);
                    }
                }

                @Override
                public void onCancel(DialogFragment dialogFragment) {
                    dialogFragment.dismiss();
                }
            });
            contentOneButtonDialog.show(getSupportFragmentManager());
        }

        @JavascriptInterface
        public void confirm(String message, final String callback) {
            Bundle bundle = new Bundle();
            bundle.putString("ARG_OK", "好的");
            bundle.putString("ARG_CONTENT_TXT", message);
            ContentOneButtonDialog contentOneButtonDialog = ContentOneButtonDialog.newInstance(bundle);
            contentOneButtonDialog.setOnDialogListener(new CommonDialogListener() {
                @Override
                public void onConfirm(DialogFragment dialogFragment) {
                    dialogFragment.dismiss();
                    if (!TextUtils.isEmpty(callback)) {
                        mBinding.webView.loadUrl("javascript:" + callback);
                    }
                }

                @Override
                public void onCancel(DialogFragment dialogFragment) {
                    dialogFragment.dismiss();
                }
            });
            contentOneButtonDialog.show(getSupportFragmentManager());
        }

        @JavascriptInterface
        public void toast(String params, String status) {
            // Status "1" toasts and closes the screen, "0" only toasts, and any other or empty
            // status does nothing.
            if (!TextUtils.isEmpty(status) && status.equals("1")) {
                ToolsUtil.showToast(params);
                finish();
            } else if (!TextUtils.isEmpty(status) && status.equals("0")) {
                UIUtils.showToast(params);
            }
        }


        /**
         * 微信免密支付
         */

        @JavascriptInterface
        public void weiXinPayCollection(String params) {
            // Hands params to WeChat as a web page request through the shared IWXAPI, then asks
            // the page to show its prompt; the installed check is a package scan, not the API
            // check used by choosePayWx.
            if (!TextUtils.isEmpty(params)) {
                if (weixin_isMobile_spExist()) {
                    OpenWebview.Req req = new OpenWebview.Req();
                    req.url = params;
                    iwxapi.sendReq(req);
                    alertDialog();
                } else {
                    ToolsUtil.showToast("对不起，请您安装微信");
                }
            } else {
                ToolsUtil.showToast("微信支付失败");
                Log.i("xwt activity", "url = " + params);
            }

        }


        /**
         * SDK 支付
         */
        @JavascriptInterface
        public void choosePay(String payParam) {
            // status 1 sends the order to PayManager.pay with mHandler, so the outcome arrives as
            // a message on that handler; other statuses and parse errors toast an order failure.
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(payParam)) {
                try {

                    GetOrderIDRespnse bean = gson.fromJson(payParam, GetOrderIDRespnse.class);
                    if (bean.getStatus() == 1) {
                        PayManager.pay(PayInterceptH5Activity.this, mHandler, bean.getResult());
                    } else {
                        UIUtils.showToast("订单失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    UIUtils.showToast("订单失败");
                }
            }
        }

        @JavascriptInterface
        public void close() {
            finish();
        }

        @JavascriptInterface
        public void xqPayWay(int retCode) {
            // Reports the page's chosen pay way together with the source code this screen was
            // opened with.
            UmsAgentApiManager.payWay(retCode, from);
        }

        @JavascriptInterface
        public void xqPayChoose(String retCode) {
            UmsAgentApiManager.payChoose(retCode);
        }


        @JavascriptInterface
        public boolean hasWeChat() {
            return weixin_isMobile_spExist();
        }


        /**
         * 是否安装支付宝
         */

        @JavascriptInterface
        public boolean hasAliPay() {
            return isMobile_spExist();
        }


        @JavascriptInterface
        public void choosePayEco(String payParam) {
            // Only a JSON with RetCode "0000" is passed on, as the raw string, to payByEco with
            // mHandler. A missing RetCode or any other value toasts a failure, and malformed JSON
            // is caught the same way.
            if (!TextUtils.isEmpty(payParam)) {
                try {
                    JSONObject jsonObject = new JSONObject(payParam);
                    if (jsonObject.has("RetCode") && "0000".equals(jsonObject.getString("RetCode"))) {
                        PayManager.payByEco(PayInterceptH5Activity.this, mHandler, payParam);
                    } else {
                        UIUtils.showToast("订单失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UIUtils.showToast("订单失败");
                }
            }
        }


        @JavascriptInterface
        public void startMsgList() {
            // Opens MainActivity with no extra data and leaves this screen running.
            MainActivity.openActivity(PayInterceptH5Activity.this, null);
        }

        /**
         * 客户端版本号
         */
        @JavascriptInterface
        public String getClientVersion() {
            // Returns the app version name for the page to read.
            return ToolsUtil.getVersionName();
        }

        @JavascriptInterface
        public String getPackageName() {
            // Returns the application context's package name to the page.
            return UIUtils.getContext().getPackageName();
        }
    }

    @Override
    public void onBackPressed() {
        // For the voice, like and comment intercept sources the back key is swallowed, so the
        // page's close or toast calls, or a payment result, must end the screen.
        if (from == SOURCE_INTERCEPT_1V1 || from == SOURCE_INTERCEPT_LIKE
            || from == SOURCE_INTERCEPT_COMMENT) {
            return;
        } else {
            super.onBackPressed();
        }
    }
}
