/*
 * Shows the user's point balance and withdrawable money, and starts a withdrawal. initDataObserver
 * binds PointModel's detail LiveData to the views and makes the first request; onResume and
 * onActivityResult repeat the same request with the stored source. A tap on the withdraw button
 * reads the last delivered detail and checks three things in order: the minimum amount, the weekly
 * times left and identity status. If all pass, it opens the account screen for the way chosen in
 * the radio group. depositWay and isWithdrawType are shared by the radio listener, the observer
 * and the withdraw path, so the last-used way is preselected once per load cycle.
 */
package com.yy.leopard.business.space.activity;

import android.arch.lifecycle.Observer;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.flyup.common.utils.CollectionUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.business.main.MainModel;
import com.yy.leopard.business.main.response.LoginActivityResponse;
import com.yy.leopard.business.setting.bean.UpdateHeadEvent;
import com.yy.leopard.business.space.dialog.WelfareGuideDialog;
import com.yy.leopard.business.space.model.PointModel;
import com.yy.leopard.business.space.response.IntegralDetailResponse;
import com.yy.leopard.business.webview.CommonWebViewActivity;
import com.yy.leopard.comutils.WechatConfigUtil;
import com.yy.leopard.databinding.ActivityPointBinding;
import com.yy.leopard.event.RedDotEvent;
import com.yy.leopard.widget.dialog.ContentTwoButtonDialog;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;
import com.yy.leopard.widget.dialog.impl.CommonDialogListener;
import com.yy.leopard.widget.dialog.impl.OnDismissListener;
import com.yy.util.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PointActivity extends BaseActivity<ActivityPointBinding> implements View.OnClickListener {
    /**
     * Values for the SOURCE extra. The source is sent with each detail request and forwarded to
     * the card screen. Only SOURCE_REGISTERED_REWARD changes behaviour here: it enables the
     * time-limited reward check after a successful withdrawal.
     */
    public static final int SOURCE_CHAT_GIFT = 4;//聊天礼物
    public static final int SOURCE_FASTQA = 5;//快问快答
    public static final int SOURCE_CHAT_ASSISTANT = 6;//小助手结束聊天
    public static final int SOURCE_TASK = 7;//任务栏落地页点击
    public static final int SOURCE_INTEGRAL_GUIDE = 8;//积分礼包
    public static final int SOURCE_TASK_REWARD_GUIDE = 9;//VIP任务礼包
    public static final int SOURCE_REGISTERED_REWARD = 10;//任务完成引导提示

    public static final int MY_SPACE = 1;//个人空间
    public static final int BANNER = 2;//首页头部banner
    public static final int TASK = 3;//任务列表

    /**
     * Values kept in depositWay. withdrawCash reports depositWay - 1 as the analytics type, so
     * DEPOSIT_WAY_ALI becomes 0 and DEPOSIT_WAY_WEIXIN becomes 1.
     */
    private static final int DEPOSIT_WAY_ALI = 1;//提现帐户类型:支付宝
    private static final int DEPOSIT_WAY_WEIXIN = 2;//提现帐户类型:微信

    /**
     * Bundle keys for the signing flag and the signing link handed to the account screens.
     */
    public static final String IS_SIGN = "IS_SIGN";//是否签约
    public static final String SIGN_URL = "SIGN_URL";//签约链接

    /**
     * Intent extra key for the int source. initViews reads it with a default of 0.
     */
    public static final String SOURCE = "SOURCE";
    private PointModel model;
    private int source;

    /**
     * Kept from the last detail and used as the text of the low-balance dialog in withdrawCash.
     */
    private String mWithdrawHint;
    /**
     * Request codes matched in onActivityResult. On an OK result each one reloads the detail. The
     * two account codes also post a red-dot event and may show the reward dialog.
     */
    private final int WX_MARK = 99;
    private final int ALI_MARK = 100;
    private final int ID_NUMBER_MARK = 101;
    private final int PROTOCOL_AGREE = 102;

    /**
     * The three overloads differ only in what starts the activity. Each puts the source under
     * SOURCE.
     */
    public static void openActivity(FragmentActivity fragmentActivity, int source) {
        Intent intent = new Intent(fragmentActivity, PointActivity.class);
        intent.putExtra(SOURCE, source);
        fragmentActivity.startActivity(intent);
    }

    public static void openActivity(Context context, int source) {
        Intent intent = new Intent(context, PointActivity.class);
        intent.putExtra(SOURCE, source);
        context.startActivity(intent);
    }

    public static void openActivity(Fragment fragment, int source) {
        // The explicit intent uses the fragment's host activity as its context, while the fragment
        // itself starts it.
        Intent intent = new Intent(fragment.getActivity(), PointActivity.class);
        intent.putExtra(SOURCE, source);
        fragment.startActivity(intent);
    }


    /**
     * Builds the intent from a package name and class name, with no context, and returns it
     * unstarted; the caller must start it.
     */
    public static Intent generalIntent(String pkgName, int source) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkgName, PointActivity.class.getName()));
        intent.putExtra(SOURCE, source);
        return intent;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_point;
    }

    @Override
    public void initViews() {
        setInterceptMsgInfo("", "-10001");
        // The source falls back to 0 when the extra is absent.
        source = getIntent().getIntExtra(SOURCE, 0);//来源
        // Keeps depositWay in step with the radio group. The handler runs for user taps and for
        // the setChecked calls made by the detail observer.
        mBinding.rgDepositWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_wx_way:
                        //微信
                        depositWay = DEPOSIT_WAY_WEIXIN;
                        break;
                    case R.id.rb_ali_way:
                        //支付宝
                        depositWay = DEPOSIT_WAY_ALI;
                        break;
                }
            }
        });
    }

    @Override
    public void initEvents() {
        // Sends clicks on the listed view ids to onClick.
        addClick(this, R.id.navi_left_btn, R.id.tv_history, R.id.tv_explain, R.id.btn_withdraw_cash, R.id.iv_cash_card);
    }

    @Override
    protected void initDataObserver() {
        model = ViewModelProviderHelper.getViewModel(this, PointModel.class);
        // Each detail load arrives here and refreshes all the views: money, description, rule
        // text, button, way selector and card count.
        model.getDetail().observe(this, new Observer<IntegralDetailResponse>() {
            @Override
            public void onChanged(@Nullable IntegralDetailResponse detailResponse) {
                mWithdrawHint = detailResponse.getWithdrawHint();
                mBinding.tvMoney.setText(String.valueOf(detailResponse.getCanWithdrawMoney()));

                mBinding.tvPoint.setText(detailResponse.getIntegralDescribe());//描述UI

                mBinding.tvRule.setText(Html.fromHtml(detailResponse.getWithdrawExplain()));//提现说明

                mBinding.btnWithdrawCash.setText(Html.fromHtml(detailResponse.getWithdrawButton()));//按钮文字
                // Below the minimum only the background changes. The button stays clickable, so
                // withdrawCash can still show the low-balance dialog.
                if (detailResponse.getCurrentWithdrawMoney() < detailResponse.getMinAmount()) {
                    mBinding.btnWithdrawCash.setBackgroundResource(R.mipmap.btn_bg_disable);
                } else {
                    mBinding.btnWithdrawCash.setBackgroundResource(R.drawable.selector_all_btn_48dp);
                }
                // Parsing the switch and the account type can throw NumberFormatException. It is
                // caught, so the card count below still updates and the radio group keeps its
                // earlier visibility.
                try {
                    /**
                     * 微信提现开关 ：0.不显示，1显示
                     */
                    int wechatWithdraw = Integer.valueOf(detailResponse.getWechatWithdraw());
                    // The group is hidden when the server switch is 0 or the local config turns it
                    // off. A parsed value other than 0 or 1 leaves the visibility unchanged.
                    if (wechatWithdraw == 0 || !WechatConfigUtil.isShowWechatWithdraw()) {
                        mBinding.rgDepositWay.setVisibility(View.GONE);
                    } else {
                        if (wechatWithdraw == 1) {
                            // 显示
                            mBinding.rgDepositWay.setVisibility(View.VISIBLE);
                            // Preselection happens once per cycle. It runs on the first delivery
                            // after start or after a successful withdrawal; later reloads from
                            // onResume keep the user's current choice.
                            if (isWithdrawType) {
                                isWithdrawType = false;//首次进行刷新,自动选中上一次提现选择方式
                                // 提现帐户类型：1支付宝，2微信
                                int withdrawAccountType = Integer.valueOf(detailResponse.getWithdrawAccountType());
                                // For example, type 1 checks the Ali button, while 2 or any other
                                // number checks the Weixin button. The radio listener then sets
                                // depositWay to match.
                                if (withdrawAccountType == 1) {
                                    mBinding.rbAliWay.setChecked(true);
                                } else {
                                    mBinding.rbWxWay.setChecked(true);
                                }
                            }

                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The badge shows the list size, so three cards show "3". It is hidden when the
                // list is empty.
                if (CollectionUtils.isEmpty(detailResponse.getCutInCards())) {
                    mBinding.tvCashCardNumber.setVisibility(View.GONE);
                } else {
                    mBinding.tvCashCardNumber.setVisibility(View.VISIBLE);
                    mBinding.tvCashCardNumber.setText(detailResponse.getCutInCards().size() + "");
                }
            }
        });
        // The loading dialog is shown only for this first request; reloads from onResume and from
        // results don't show it.
        LoadingDialogUitl.showLoading(null, getSupportFragmentManager(), true);
        model.integralDetail(source);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // model is set in initDataObserver, and the check skips a resume before that. Reloading on
        // each resume keeps the balance current after returning from the screens opened here.
        if (null != model) {
            model.integralDetail(source);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navi_left_btn://返回
                finish();
                break;
            case R.id.tv_history://明细
                WithdrawCashHistoryActivity.openActivity(this);
                break;
            case R.id.tv_explain://积分说明
                // Opens the points explanation page at a fixed path on the HTTPS base domain from
                // preferences.
                CommonWebViewActivity.openActivity(this, "", PreferenceUtil.getBaseDomainByHttps("http://h5.example") + "/h5/release/#/integralGiftList", null);
                break;
            case R.id.btn_withdraw_cash://立即提现
                withdrawCash();
                break;
            case R.id.iv_cash_card://我的锦鲤卡
                // Forwards the same source, so the card screen sees this screen's entry point.
                CashCardActivity.openActivity(this, source);
                break;

        }
    }

    /**
     * Defaults to Ali. When the radio group is hidden or never touched, a withdrawal takes the Ali
     * path.
     */
    private int depositWay = DEPOSIT_WAY_ALI;//提现选择  「1:支付宝 2:微信」

    private void withdrawCash() {
        // Uses the value last delivered to the observer. Before the first load arrives, a tap does
        // nothing.
        IntegralDetailResponse detailResponse = model.getDetail().getValue();
        if (null == detailResponse) {
            return;
        }

        Map<String, String> paramsMap = new HashMap<>(1);
        // For example, depositWay 2 is reported as type "1".
        paramsMap.put("type", "" + (depositWay - 1));//type - 0:支付宝,1:微信
        UmsAgentApiManager.sendEvent("xqCashClick", paramsMap);

        // Three checks run in order: amount below the minimum, no weekly times left, identity not
        // verified. Each one ends the flow, so only a user passing all three reaches an account
        // screen.
        if (detailResponse.getCurrentWithdrawMoney() < detailResponse.getMinAmount()) {//当前可提现小于最小提现额
            UmsAgentApiManager.onEvent("xqBankNotEnoughPointShow");//余额不足弹窗show
            // With no server hint, the text is a fixed message starting with the minimum amount,
            // for example "10元以上…" for a minimum of 10. Otherwise the hint is rendered as HTML.
            ContentTwoButtonDialog contentTwoButtonDialog = ContentTwoButtonDialog.newInstance(ContentTwoButtonDialog.createArguments(
                    "现在就去",
                    "稍后再说",
                    TextUtils.isEmpty(mWithdrawHint) ? detailResponse.getMinAmount() + "元以上才可以提现。多发动态，\n参加敢秀活动，让更多人给你送\n礼，就能获得更多的积分啦~" : Html.fromHtml(mWithdrawHint)));
            contentTwoButtonDialog.setOnDialogListener(new CommonDialogListener() {
                @Override
                public void onCancel(DialogFragment dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(DialogFragment dialog) {
                    dialog.dismiss();
                    // Confirm opens the main screen on tab 1 and closes this screen.
                    Bundle bundle = new Bundle();
                    bundle.putInt("TAB", 1);
                    MainActivity.openActivity(PointActivity.this, bundle);

                    finish();
                }
            });
            contentTwoButtonDialog.setDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(int type) {
                    // Dismiss type 1 is reported as a return click; any other type is reported as
                    // a close.
                    if (type == 1) {
                        UmsAgentApiManager.bankNotEnoughPointHandle(1);//clickReturn
                    } else {
                        UmsAgentApiManager.bankNotEnoughPointHandle(0);//clickClose
                    }
                }
            });
            contentTwoButtonDialog.showDialog(getSupportFragmentManager());
            return;
        }
        // A count of zero or below blocks the withdrawal with a toast.
        if (detailResponse.getRemainWeekTimes() <= 0) {
            ToolsUtil.showToast("本周提现次数已达上限");
            return;

        }

        // Any value other than "1", including null, sends the user to identity verification. That
        // result only reloads the detail, so the user must tap withdraw again.
        if (!"1".equals(detailResponse.getIsAuthentication())) {
            //实名认证
            IDNumberMarkActivity.openActivity(this, ID_NUMBER_MARK);
            UmsAgentApiManager.onEvent("xqBankValiIdcardShow");//余额弱验证打开
            return;
        }
        // Each account screen gets the balance, the max-amount hint, the signing flag and its own
        // signing link. Its result returns under ALI_MARK or WX_MARK.
        switch (depositWay) {
            case DEPOSIT_WAY_ALI://支付宝
                Bundle bundle = new Bundle();
                bundle.putString(AliMarkActivity.MAX, detailResponse.getMaxAmountHint());//最大提现额
                bundle.putFloat(AliMarkActivity.MONEY, detailResponse.getCurrentWithdrawMoney());//当前余额
                bundle.putString(AliMarkActivity.ALI_NAME, detailResponse.getAliAccName());//支付宝用户名
                bundle.putString(AliMarkActivity.ALI_ID, detailResponse.getAliAcc());//支付宝账户
                bundle.putString(IS_SIGN, detailResponse.getIsSignAgreement());//是否签约「0否、1是」
                bundle.putString(SIGN_URL, detailResponse.getAlipaySignUrl());//签约协议链接
                AliMarkActivity.openActivity(this, bundle, ALI_MARK);
                break;
            case DEPOSIT_WAY_WEIXIN://微信
                WeixinMarkActivity.openActivity(this, detailResponse.getCurrentWithdrawMoney(), detailResponse.getMaxAmountHint(), WX_MARK, detailResponse.getIsSignAgreement(), detailResponse.getWechatSignUrl());
                break;
        }
    }

    /**
     * True lets the next detail delivery preselect the way from the server's last account type.
     * The observer clears it, and a successful withdrawal sets it again.
     */
    boolean isWithdrawType = true;//提现是否选择类型

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result only reaches the super call.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ALI_MARK:
                case WX_MARK:
                    //提现申请成功
                    isWithdrawType = true;
                    model.integralDetail(source);
                    EventBus.getDefault().post(new RedDotEvent(2));
                    //检测注册赠送提现是否完成
                    showTimeLimitRewardDialog();
                    break;

                case ID_NUMBER_MARK:
                    model.integralDetail(source);
                    break;
                case PROTOCOL_AGREE:
                    model.integralDetail(source);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 限时提现
     */
    private void showTimeLimitRewardDialog() {
        // Runs only for screens opened with SOURCE_REGISTERED_REWARD.
        if (source != SOURCE_REGISTERED_REWARD) {
            return;
        }

        MainModel mainModel = ViewModelProviderHelper.getViewModel(this, MainModel.class);
        mainModel.getLimitTimeGift().observe(this, new Observer<LoginActivityResponse>() {
            @Override
            public void onChanged(@Nullable LoginActivityResponse loginActivityResponse) {
                // When the server flags the gift as shown, jump is set to 2 on the response before
                // it is passed to the welfare dialog.
                if (loginActivityResponse.getIsShow() == 1) {
                    loginActivityResponse.setJump(2);
                    WelfareGuideDialog.newInstance(loginActivityResponse)
                            .show(getSupportFragmentManager());
                    UmsAgentApiManager.show2yuanRedEnvelopePopup(0);

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy, including destroys not caused by finishing.
        EventBus.getDefault().post(new UpdateHeadEvent());
        super.onDestroy();
    }
}
