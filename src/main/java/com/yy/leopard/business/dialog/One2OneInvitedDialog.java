/*
 * Shows a full-screen, undimmed invitation popup for a one-to-one session and counts down to an
 * automatic refusal. Its data is the InvitedPopupBean held in the static Constant.invitedPopup.
 * initViews fills the views, loads a local HTML page into the web view and starts a one-second
 * RxJava countdown that rewrites the confirm button. initDataObserver gets a FastBlindDateModel
 * and reports the window as shown. Confirm opens FastQaActivity, or the VIP payment page for a
 * non-VIP user whose Constant.pageSize is 0; refuse or the end of the countdown reports through
 * refuseClose. onDestroy stops the subscriptions and clears the static popup, so a later dialog
 * dismisses itself unless new data has been stored.
 */
package com.yy.leopard.business.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.renmevo.engine.core.base.BaseBindingDialog;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.Constant;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.bizutils.VibratorUtil;
import com.yy.leopard.business.data.BeautyUsersProvider;
import com.yy.leopard.business.fastqa.boy.activity.FastQaActivity;
import com.yy.leopard.business.fastqa.boy.model.FastBlindDateModel;
import com.yy.leopard.business.msg.chat.bean.InvitedPopupBean;
import com.yy.leopard.business.pay.PayInterceptH5Activity;
import com.yy.leopard.databinding.DialogOne2oneInvitedBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 邀请弹窗
 */
public class One2OneInvitedDialog extends BaseBindingDialog<DialogOne2oneInvitedBinding> implements View.OnClickListener {

    /**
     * Source codes: the caller passes one to createBundle, initViews reads it into mSource, and it
     * is sent with the show event and with both click events.
     */
    public static int SOURCE_DEFAULT = 0;   //默认

    public static int SOURCE_MAIN_TALK = 1;  //主页沟通

    public static int SOURCE_USERCENTER = 2;//个人中心

    public static int SOURCE_OTHER_SPACE = 3;   //他人空间

    public static int SOURCE_DYNAMIC_DETAIL = 4;  //动态详情

    public static int SOURCE_SQUARE_RECOMMEND = 5;//广场推荐

    public static int SOURCE_SQUARE_ATTEND = 6;   //广场关注

    public static int SOURCE_MAIN_LIKEYOU = 7; //谁喜欢你

    /**
     * Both are released through dispose(), on timeout and again in onDestroy.
     */
    Disposable mCountDownDisposable;
    Disposable mContentAnimateDisposable;
    private FastBlindDateModel mFastBlindDateModel;
    private InvitedPopupBean mInvitedPopupBean;
    private StringBuilder mBuilder = new StringBuilder();
    /**
     * Stays 0 (SOURCE_DEFAULT) when the dialog has no arguments.
     */
    private int mSource = 0;
    /**
     * Build the dialog here so the bundle from createBundle becomes its arguments and initViews
     * can read the source.
     */
    public static One2OneInvitedDialog newInstance(Bundle bundle) {
        One2OneInvitedDialog fragment = new One2OneInvitedDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Bundle createBundle(int source) {
        Bundle bundle = new Bundle();
        bundle.putInt("source", source);
        return bundle;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_NoTitleBar_Fullscreen);
    }

    @Override
    public void initViews()  {

        if (getArguments() != null){
            mSource = getArguments().getInt("source");
        }
        // The popup data is a shared static set elsewhere; with none present the dialog closes at
        // once, before vibrating or logging anything.
        if (Constant.invitedPopup == null) {
            dismiss();
            return;
        }
        VibratorUtil.vibrate(getActivity());
        // Kept in a field so the rest of the dialog reads one bean even after onDestroy clears the
        // static.
        mInvitedPopupBean = Constant.invitedPopup;
        UmsAgentApiManager.showRecommend1v1(String.valueOf(mInvitedPopupBean.getUserId()), mInvitedPopupBean.getPopNum(), mSource);
        ContextUtils.getInstance().loadImage(getContext(), mInvitedPopupBean.getUserIcon(), mBinding.ivUserIcon, R.mipmap.icon_woman_default, R.mipmap.icon_woman_default);
        mBinding.tvNickname.setText(mInvitedPopupBean.getNickName());
        mBinding.tvAge.setText(mInvitedPopupBean.getAge() + "");
        // Runs after the plain setText so the provider can redraw the nickname with its tag.
        BeautyUsersProvider.getInstance().setNickNameWithTag(mBinding.tvNickname, mInvitedPopupBean.getUserId(), mInvitedPopupBean.getNickName());
        mBinding.tvInvitedConfirm.setText(mInvitedPopupBean.getConfirmBtn());

        // JavaScript is enabled for the bundled asset page, and a background colour of 0 (fully
        // transparent) keeps the web view from covering the layout with an opaque box.
        WebSettings webSettings = mBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setDefaultTextEncodingName("GBK");
        mBinding.webView.setBackgroundColor(0);
        mBinding.webView.loadUrl("file:///android_asset/lottie/one2one_invited_dialog.html");

        showLayoutInfo();

    }

    @Override
    protected void initDataObserver() {
        super.initDataObserver();
        // initViews returns before setting the bean when there is no popup; returning here keeps
        // the model calls from running without a user.
        if (mInvitedPopupBean == null) {
            dismiss();
            return;
        }
        mFastBlindDateModel = ViewModelProviderHelper.getViewModel(this, FastBlindDateModel.class);
        // Reports the window with code 0; refuseClose later sends 1 and the confirm path sends 2
        // for the same user.
        mFastBlindDateModel.drama1V1WindowShow(String.valueOf(mInvitedPopupBean.getUserId()), 0);

    }


    private void showLayoutInfo() {
        executeCountDownTimer();
        mBinding.layoutInfo.setVisibility(View.VISIBLE);
    }

    //启动，并设置每1秒发送一个事件
    private void executeCountDownTimer() {
        // interval(0, 1 s) emits 0 at once, then 1, 2 and so on; ticks are observed on the main
        // thread because they touch views. With getCloseTime() of 10 the button reads "…(10s)"
        // immediately, and at tick 10, about ten seconds later, second is 0: the refusal is
        // reported, the subscription stops and the dialog closes.
        mCountDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) {
                        int second = mInvitedPopupBean.getCloseTime() - aLong.intValue();
                        mBinding.tvInvitedConfirm.setText(mInvitedPopupBean.getConfirmBtn() + "(" + second + "s)");
                        if (second == 0) {
                            // refuseClose uses mFastBlindDateModel from initDataObserver, so the
                            // timeout depends on that method having run.
                            refuseClose();
                            dispose();
                            dismiss();
                        }

                    }
                });
    }

    /**
     * The null and isDisposed checks let this run twice, once from the timeout and again from
     * onDestroy.
     */
    private void dispose() {
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
        }
        if (mContentAnimateDisposable != null && !mContentAnimateDisposable.isDisposed()) {
            mContentAnimateDisposable.dispose();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_one2one_invited;
    }


    @Override
    public void initEvents() {
        mBinding.tvInvitedRefuse.setOnClickListener(this);
        mBinding.tvInvitedConfirm.setOnClickListener(this);
    }

    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // A dimAmount of 0 leaves the screen behind the dialog undimmed.
        p.dimAmount = 0.0f;
        window.setAttributes(p);
        // 点击返回按键设置不可取消显示
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key keeps the popup open until a button is tapped or the
                // countdown ends.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        dispose();
        // Clearing the shared popup makes the next initViews dismiss unless new data has been
        // stored.
        Constant.invitedPopup = null;
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // The analytics fields are filled only when the bean exists; otherwise the events go out
        // with an empty map.
        HashMap hashMap = new HashMap<>();
        if (mInvitedPopupBean != null) {
            hashMap.put("touserid", String.valueOf(mInvitedPopupBean.getUserId()));
            hashMap.put("rectime", mInvitedPopupBean.getPopNum());
            hashMap.put("source",mSource+"");
        }
        switch (v.getId()) {
            case R.id.tv_invited_confirm:
                UmsAgentApiManager.sendEvent("xqRecommend1v1Click", hashMap);
                // With no activity or no bean nothing is opened, but the dialog still closes
                // below.
                if (getActivity() == null || mInvitedPopupBean == null){
                    break;
                }
                // A non-VIP user may go on while Constant.pageSize is above 0, and every pass
                // through the else branch decrements it, VIP or not. Example: a non-VIP user
                // starting at 1 opens the session once, which leaves 0; the next confirm goes to
                // the VIP page and reports end code 5 instead.
                if (!UserUtil.isVip() && Constant.pageSize == 0) {
                    openVip();
                    mFastBlindDateModel.drama1V1End(String.valueOf(mInvitedPopupBean.getUserId()), 5);
                } else {
                    Constant.pageSize--;
                    // Request code 1001 and source 4, which FastQaActivity names
                    // SOURCE_INVITE_DIALOG, so that activity skips its transition fragment and
                    // opens the question step directly.
                    FastQaActivity.openActivity(getActivity(), mInvitedPopupBean.getUserId() + "", mInvitedPopupBean.getNickName(), mInvitedPopupBean.getUserIcon(),
                            1001, 4, mInvitedPopupBean.getTemptationOfMindImg(), mInvitedPopupBean.getAge());
                    mFastBlindDateModel.drama1V1WindowShow(String.valueOf(mInvitedPopupBean.getUserId()), 2);

                }
                break;
            case R.id.tv_invited_refuse:
                UmsAgentApiManager.sendEvent("xqRecommend1v1Close", hashMap);
                refuseClose();
                break;
            default:
                break;
        }
        // Every click closes the dialog, whichever branch ran.
        dismiss();
    }

    private void refuseClose() {
        // Reports end code 3 and window code 1 for the invited user; used both by the refuse
        // button and by the countdown timeout.
        mFastBlindDateModel.drama1V1End(String.valueOf(mInvitedPopupBean.getUserId()), 3);
        mFastBlindDateModel.drama1V1WindowShow(String.valueOf(mInvitedPopupBean.getUserId()), 1);
    }


    private void openVip() {
        // The per-user flag starts true. On the first interception lastPageName is set to the user
        // id and the flag is turned off; later interceptions clear lastPageName and show a toast
        // instead. In both cases the payment page then opens with code 10.
        if (ShareUtil.getUserBoolean("SHOW_1V1_PAY_INTERCEPT_GUIDE", true)) {
            Constant.lastPageName = Constant.userId;
            ShareUtil.saveUserBoolean("SHOW_1V1_PAY_INTERCEPT_GUIDE", false);
        } else {
            Constant.lastPageName = "";
            ToolsUtil.showToast("开通会员，无限畅玩");
        }
        if (getActivity() != null) {
            PayInterceptH5Activity.openVIP(getActivity(), 10);
        }
    }

}
