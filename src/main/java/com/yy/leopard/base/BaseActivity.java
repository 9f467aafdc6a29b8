/*
 * Base class for the app's data-bound screens: it locks portrait orientation, logs each lifecycle
 * step, and turns local broadcasts into on-screen prompts such as a top message banner, a
 * full-screen scene invite, a gift-received dialog, a one-to-one invite dialog and several guide
 * dialogs. HeaderBannerManager holds the current banner bean; GlobalReceiver copies it into
 * handHeader and picks which popup to build, and both popup kinds share the single mPopupWindow.
 * TopReceiver is registered only between onResume and onPause, so its prompts reach only the
 * foreground screen. The other receivers live from onAttachedToWindow until onDestroy. A pending
 * invite is kept in the static Constant.invitedPopup and can be shown by whichever screen next
 * resumes or finishes a gift dialog. Subclasses suppress prompts through setInterceptHeader,
 * setInterceptInvited and setInterceptMsgInfo.
 */
package com.yy.leopard.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyup.common.utils.UIUtils;
import com.renmevo.engine.core.imageloader.ImageLoaderUtil;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsActivity;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.BroadcastConstant;
import com.yy.leopard.app.Constant;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.app.LogTags;
import com.yy.leopard.bizutils.BitmapUtil;
import com.yy.leopard.bizutils.CheckClickEventUtils;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.dialog.One2OneInvitedDialog;
import com.yy.leopard.business.friends.dialog.FirstGetGiftGuideDialog;
import com.yy.leopard.business.gift.GiftReceivedDialog;
import com.yy.leopard.business.msg.chat.ui.ChatActivity;
import com.yy.leopard.business.user.dialog.FirstIntegralGuideDialog;
import com.yy.leopard.business.user.dialog.TimeLimitedGoodDialog;
import com.yy.leopard.comutils.SpanUtils;
import com.yy.leopard.socketio.utils.ChatUtils;
import com.yy.leopard.socketio.utils.HeaderBannerManager;
import com.yy.leopard.socketio.utils.HeaderBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * T is the screen's binding type, handed to UmsActivity; its mBinding must still be valid
 * (ToolsUtil.isBindingValid) before any popup is shown or dismissed.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends UmsActivity<T> {

    protected final String TAG_ACT = LogTags.ACTIVITY_LIFE;
    /**
     * Set in onCreate and nulled in onDestroy; popupWindowShow checks it so that a destroyed
     * screen shows nothing.
     */
    protected Activity mActivity;
    private TopReceiver mTopReceiver;
    private GlobalReceiver mGlobalReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    private IntentFilter timeLimitedIntentFilter;
    private IntentFilter firstGetGiftIntentFilter;
    /**
     * One window serves both the banner and the scene invite. Each show method builds its own
     * layout only while this is null, so a window stays in reuse until closePopWindow nulls it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Snapshot of HeaderBannerManager's bean, taken on each GlobalReceiver broadcast and read by
     * the click handlers and the async picture callback; cleared by closePopWindow.
     */
    private HeaderBean handHeader;
    /**
     * When true, banners and gift prompts are suppressed, except banner types that
     * ChatUtils.isIgnoreIntercept exempts; change it through setInterceptHeader so the popup is
     * closed or replayed.
     */
    private boolean isInterceptHeader;
    private boolean isInterceptInvited;


    /**
     * True only between onResume and onPause.
     */
    protected boolean isResume;
    /**
     * Y position of the last ACTION_DOWN on the banner, compared on ACTION_UP to detect an upward
     * swipe; reset to 0 by closePopWindow.
     */
    private float downY = 0;
    /**
     * Five-second delay timer for the invite dialog; cancelled in onStop and whenever
     * setInterceptInvited does not schedule a new one.
     */
    private Disposable mDisposable;
    private One2OneInvitedDialog mInvitedDialog;
    private GiftReceivedDialog mReceivedDialog;
    private Disposable preLoadPic;
    /**
     * fromUid and msgTypeList are filled by setInterceptMsgInfo and handed to HeaderBannerManager
     * on every onResume.
     */
    private String fromUid;
    private List<String> msgTypeList;
    private TimeLimitedGoodDialog timeLimitedGoodDialog;
    private TimeLimitedGoodReceiver timeLimitedGoodReceiver;
    private FirstGetGiftGuideDialog firstGetGiftGuideDialog;
    private FirstGetGiftReceiver firstGetGiftReceiver;
    private FirstIntegralGuideDialog firstIntegralGuideDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mActivity = this;
        logActivityLive("onCreate");

        // Any exception from the orientation request is printed and ignored, so screen creation
        // carries on.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Dropping the support library's saved fragment state stops fragments from being restored
        // when the screen is recreated from a bundle.
        if (bundle != null) {
            bundle.remove("android:support:fragments");
        }
        // Every receiver registration and unregistration below goes through this manager, so it
        // has to be set before onResume and onAttachedToWindow run, and it is nulled only at the
        // end of onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);

    }


    /**
     * Copies the varargs into a new list; e.g. ("42", "a", "b") gives [a, b]. If types is null the
     * previous list is kept, while an empty array gives an empty list. The rules reach
     * HeaderBannerManager only on the next onResume.
     */
    protected void setInterceptMsgInfo(String fromUid, String... types) {
        if (types != null) {
            msgTypeList = new ArrayList<>();
            for (String type : types) {
                msgTypeList.add(type);
            }
        }
        this.fromUid = fromUid;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;

        logActivityLive("onResume");

        // The intercept rules are pushed before the pending banner is replayed, so the replay sees
        // this screen's rules.
        HeaderBannerManager.getInstance().setInterceptInfo(msgTypeList, fromUid);
        handingMsgIntercept();
        // An invite left pending by another screen is shown here after a five-second delay rather
        // than straight away.
        if (Constant.invitedPopup != null) {
            readyShowOneInvitedDialog(Constant.invitedPopup.getMsgType(), true);
        }
        // One receiver instance is reused across resume cycles; onPause unregisters it, so top
        // broadcasts reach only the resumed screen.
        if (mTopReceiver == null) {
            mTopReceiver = new TopReceiver();
        }
        // The intentFilter field is overwritten here and in onAttachedToWindow; only the local
        // value matters at registration.
        intentFilter = new IntentFilter(BroadcastConstant.ACTION_TOP_MSG);
        localBroadcastManager.registerReceiver(mTopReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;

        logActivityLive("onPause");

        if (mTopReceiver != null) {
            localBroadcastManager.unregisterReceiver(mTopReceiver);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        logActivityLive("onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels a pending delayed invite so that it cannot fire while the screen is stopped.
        setDisposable();

        logActivityLive("onStop");
    }

    /**
     * Replays the banner currently held by HeaderBannerManager. Nothing happens if there is no
     * bean, or if headers are intercepted and the type is not exempt. A "-10001" bean goes further
     * only while its per-user count is 0 and ToolsUtil.canShowIntegralGuide allows it. Last,
     * ToolsUtil.isInterceptMsg gets the final say.
     */
    protected void handingMsgIntercept() {
        HeaderBean handBean = HeaderBannerManager.getInstance().getHandBean();
        if (handBean == null) return;
        String msgType = handBean.getMsgType();
        if (!ChatUtils.isIgnoreIntercept(msgType) && isInterceptHeader) {
            return;
        }
        if ("-10001".equals(msgType)) {
            int integralGuideDialogCount = ShareUtil.getUserInt("SHOW_FIRST_INTEGRAL_GUIDE_DIALOG_COUNT", 0);
            if (integralGuideDialogCount > 0 || !ToolsUtil.canShowIntegralGuide(BaseActivity.this)) {
                return;
            }
        }
        if (!ToolsUtil.isInterceptMsg(this, msgType)) {
            HeaderBannerManager.getInstance().showBanner();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the three receivers added in onAttachedToWindow and nulls each one. This
        // must happen before localBroadcastManager is nulled below.
        if (mGlobalReceiver != null) {
            localBroadcastManager.unregisterReceiver(mGlobalReceiver);
            mGlobalReceiver = null;
        }
        if (timeLimitedGoodReceiver != null) {
            localBroadcastManager.unregisterReceiver(timeLimitedGoodReceiver);
            timeLimitedGoodReceiver = null;
        }
        if (firstGetGiftReceiver != null) {
            localBroadcastManager.unregisterReceiver(firstGetGiftReceiver);
            firstGetGiftReceiver = null;
        }
        if (preLoadPic != null && !preLoadPic.isDisposed()) {
            preLoadPic.dispose();
        }

        localBroadcastManager = null;
        mActivity = null;
        mTopReceiver = null;
        handHeader = null;
        // Passes false, so HeaderBannerManager's banner state is not reset when the screen is
        // destroyed.
        closePopWindow(false);
        super.onDestroy();
        logActivityLive("onDestroy");

    }

    /**
     * Dismisses only while the binding is valid and the window is showing, but it always clears
     * downY, handHeader and mPopupWindow, so the next show builds a fresh window. isResetBanner is
     * true for user actions (close, confirm, tap, swipe, enabling interception) and false for the
     * close broadcast and onDestroy.
     */
    private void closePopWindow(boolean isResetBanner) {
        if (ToolsUtil.isBindingValid(mBinding) && mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (isResetBanner) {
            HeaderBannerManager.getInstance().resetBanner();
        }
        downY = 0;
        handHeader = null;
        mPopupWindow = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        logActivityLive("onAttachedToWindow");
        // Registered once the window is attached and removed only in onDestroy, so these
        // broadcasts also arrive while the screen is paused.
        mGlobalReceiver = new GlobalReceiver();
        intentFilter = new IntentFilter(BroadcastConstant.ACTION_GLOBAL);
        localBroadcastManager.registerReceiver(mGlobalReceiver, intentFilter);

        //限时好货
        timeLimitedGoodReceiver = new TimeLimitedGoodReceiver();
        timeLimitedIntentFilter = new IntentFilter(BroadcastConstant.ACTION_TIME_LIMITED_GOOD);
        localBroadcastManager.registerReceiver(timeLimitedGoodReceiver, timeLimitedIntentFilter);

        //首次获得礼物
        firstGetGiftReceiver = new FirstGetGiftReceiver();
        firstGetGiftIntentFilter = new IntentFilter(BroadcastConstant.ACTION_FIRST_GET_GIFT);
        localBroadcastManager.registerReceiver(firstGetGiftReceiver, firstGetGiftIntentFilter);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        logActivityLive("onDetachedFromWindow");

    }

    /**
     * On ACTION_DOWN it hides the keyboard when CheckClickEventUtils decides the touch falls
     * outside the focused view, then dispatches normally. Other actions go straight to the window.
     * If the window leaves an event unhandled, or anything throws, the event falls back to
     * onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (CheckClickEventUtils.shouldHideKeyboard(v, ev)) {
                    CheckClickEventUtils.hideKeyboard(getApplicationContext(), v);
                    //添加软键盘隐藏回调
                    onKeyBoardHide();
                }
                return super.dispatchTouchEvent(ev);
            }
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return onTouchEvent(ev);
    }

    /**
     * 软键盘隐藏回调
     **/
    public void onKeyBoardHide(){

    }

    /**
     * Each show broadcast only refreshes the label with the countDown value from the intent, e.g.
     * the default 10 gives a label ending in "10s"; no timer runs here.
     */
    private void showSceneInvitePopView(int countDown) {
        if (mPopupWindow == null) {
            createSceneInvitePopView();
        }
        setScenePopData(countDown);
        popupWindowShow();
    }


    /**
     * Builds a screen-sized popup that is neither focusable nor dismissed by outside touches. The
     * inviter icon is loaded only if handHeader is set when the window is built; a reused window
     * keeps its old icon.
     */
    private void createSceneInvitePopView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_scene_invite_pop, null);
        ImageLoaderUtil.getInstance().loadBackground((Context) this, R.mipmap.icon_scene_pop_bg, contentView.findViewById(R.id.cl_pop_bg));
        ImageLoaderUtil.getInstance().loadResource(this, R.mipmap.icon_scene_pop_title, (ImageView) contentView.findViewById(R.id.iv_pop_title));
        ImageLoaderUtil.getInstance().loadBackground((Context) this, R.mipmap.inviter_push_portrait_bg, contentView.findViewById(R.id.iv_user_icon));
        if (handHeader != null) {
            ImageLoaderUtil.getInstance().loadImage(LeopardApp.getInstance(), handHeader.getIcon(), (ImageView) contentView.findViewById(R.id.iv_user_icon), 0, 0);
        }
        TextView tvContent = ((TextView) contentView.findViewById(R.id.tv_content));
        // Male users see the feminine pronoun and all others the masculine one, followed by the
        // fixed invite text.
        tvContent.setText((UserUtil.isMan() ? "她" : "他") + "邀请你");
        mPopupWindow = new PopupWindow(contentView, UIUtils.getScreenWidth(), UIUtils.getScreenHeight(), true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        contentView.findViewById(R.id.iv_close_push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopWindow(true);
            }
        });
        // Confirm logs the accept event and opens the target before closing, because
        // closePopWindow clears the handHeader that startHeaderActivity reads.
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentApiManager.clickGameAccept();
                startHeaderActivity();
                closePopWindow(true);
            }
        });
    }

    /**
     * Does nothing if the window, its content view or the confirm label is missing, so a reused
     * window without that label is left unchanged.
     */
    private void setScenePopData(int countDown) {

        if (mPopupWindow == null || mPopupWindow.getContentView() == null) {
            return;
        }
        TextView tvConfirm = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_confirm);
        if (tvConfirm != null){
            tvConfirm.setText("接受（" + countDown + "s）");
        }
    }

    /**
     * Requires a non-null mPopupWindow, which both callers ensure. It shows the window only if it
     * isn't already showing and the binding and screen are still live, and it returns whether it
     * showed it. Below Android N the window is placed on the decor view at the root view's y
     * offset in the window (e.g. a root at y=72 px puts the popup at 72); from N on it is anchored
     * to the root at 0,0.
     */
    private boolean popupWindowShow() {
        if (!mPopupWindow.isShowing() && ToolsUtil.isBindingValid(mBinding) && mActivity != null && !mActivity.isFinishing()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                int[] location = new int[2];
                mBinding.getRoot().getLocationInWindow(location);
                mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, location[1]);
                mPopupWindow.update();
            } else {
                mPopupWindow.showAtLocation(mBinding.getRoot(), Gravity.TOP, 0, 0);
            }
            return true;
        }
        return false;
    }

    /**
     * Does nothing without a bean; the target intent comes from the bean itself.
     */
    private void startHeaderActivity() {
        if (handHeader == null) return;
        Intent intent = handHeader.getIntent();
        startActivity(intent);

    }

    /**
     * 显示通用弹窗
     */
    private void showComonPopView() {
        // The banner is screen-wide and 82 dp tall. A tap logs analytics plus the bean's own click
        // event if it has one, opens the target and then closes the banner. If the window already
        // exists, only its content is refreshed.
        View contentView;
        if (mPopupWindow == null) {
            contentView = LayoutInflater.from(this)
                    .inflate(R.layout.layout_complete_task_pop, null);

            mPopupWindow = new PopupWindow(contentView, UIUtils.getScreenWidth(),
                    UIUtils.dip2px(82));
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setAnimationStyle(R.style.CompleteTaskBannerStyle);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmsAgentApiManager.clickPush();
                    if (handHeader != null) {
                        String clickEvent = handHeader.getClickEvent();
                        if(!TextUtils.isEmpty(clickEvent)){
                            UmsAgentApiManager.sendEvent(clickEvent,handHeader.getClickParams());
                        }
                    }
                    startHeaderActivity();
                    closePopWindow(true);

                }
            });
            // Tracks an upward swipe: e.g. down at y=60 and up at y=20 gives -40 px, which beats
            // -32 px (16 dp at density 2) and closes the banner. Returning true consumes that
            // ACTION_UP so the click handler does not fire. Returning false in every other case
            // lets normal taps through.
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            float curY = event.getY();
                            if ((curY - downY) < -UIUtils.dip2px(16)) {
                                closePopWindow(true);
                                return true;
                            }
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        } else {
            contentView = mPopupWindow.getContentView();
        }
        updateHeaderBanner(contentView);
        popupWindowShow();

    }

    /**
     * The icon shows only when the bean asks for it and has a URL, and the button hides when there
     * is no text. The content text is set at once, and the picture is appended later by
     * loadHeaderPic.
     */
    private void updateHeaderBanner(View contentView) {
        if (handHeader == null) return;
        ImageView ivIcon = (ImageView) contentView.findViewById(R.id.iv_header_icon);
        if (handHeader.isShowIcon() && !TextUtils.isEmpty(handHeader.getIcon()) && ivIcon != null) {
            ImageLoaderUtil.getInstance().loadImage(this, handHeader.getIcon(), ivIcon, 0, 0);
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        String btnName = handHeader.getBtnText();
        TextView btnView = (TextView) contentView.findViewById(R.id.btn_go_task);

        if (!TextUtils.isEmpty(btnName)) {
            btnView.setText(btnName);
            btnView.setVisibility(View.VISIBLE);
        } else {
            btnView.setVisibility(View.GONE);
        }

        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        tvContent.setText(handHeader.getContentSpannable());

        loadHeaderPic(handHeader.getContentPic());

    }

    /**
     * Skips empty URLs and, from API 17 where isDestroyed exists, screens that are already
     * destroyed. Glide decodes the picture at 22 by 19 dp.
     */
    private void loadHeaderPic(final String contentPic) {
        if (!TextUtils.isEmpty(contentPic) && ((Build.VERSION.SDK_INT >= 17 && !isDestroyed()) || Build.VERSION.SDK_INT < 17)) {
            Glide.with(this).asBitmap().load(contentPic).into(new SimpleTarget<Bitmap>(UIUtils.dip2px(22), UIUtils.dip2px(19)) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The load can finish after the banner was closed or replaced, so the result
                    // is dropped unless a bean and a showing window are still there.
                    if (handHeader == null || mPopupWindow == null || !mPopupWindow.isShowing()) return;
                    TextView tvContent = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_content);
                    SpannableStringBuilder spannable = handHeader.getContentSpannable();
                    // Empty content gets no picture, so there is nothing to append it to.
                    if (spannable.length() == 0) return;
                    // Appends the 4-character placeholder only once; a builder that already ends
                    // with it, as on a repeated load, is not extended again.
                    if (!spannable.toString().endsWith("&图片&")) {
                        spannable.append("&图片&");
                    }
                    Bitmap bitmap = BitmapUtil.scaleBitmap(resource, UIUtils.dip2px(22), UIUtils.dip2px(19));
                    // The image span covers the last four characters. E.g. content "abc" becomes
                    // length 7 with the placeholder, and the span runs from 3 to 7 over the
                    // placeholder.
                    spannable.setSpan(new SpanUtils.CustomImageSpan(bitmap, 2),
                            spannable.length() - 4, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (tvContent != null) {
                        tvContent.setText(spannable);
                    }
                }
            });
        }

    }

    /**
     * Does nothing when the value is unchanged. Enabling it closes the popup and resets the
     * banner; disabling it replays the pending banner through handingMsgIntercept.
     */
    public void setInterceptHeader(boolean isInterceptHeader) {
        if (this.isInterceptHeader == isInterceptHeader) {
            return;
        }
        this.isInterceptHeader = isInterceptHeader;
        if (this.isInterceptHeader) {
            closePopWindow(true);
        } else {
            handingMsgIntercept();
        }
    }

    /**
     * When turned off while an invite is pending, it schedules the delayed invite; in every other
     * case it cancels the pending timer.
     */
    public void setInterceptInvited(boolean isInterceptInvited) {
        this.isInterceptInvited = isInterceptInvited;
        if (!this.isInterceptInvited && Constant.invitedPopup != null) {
            readyShowOneInvitedDialog(Constant.invitedPopup.getMsgType(), true);
        } else {
            setDisposable();
        }
    }


    private class GlobalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The snapshot is taken for every broadcast type, before the type is checked.
            handHeader = HeaderBannerManager.getInstance().getHandBean();
            String type = intent.getStringExtra(BroadcastConstant.EXTRA_TYPE);

            if (BroadcastConstant.TYPE_SHOW_HEADER.equals(type)) {//显示
                // The scene invite countdown defaults to 10 when the intent has no value.
                int countDown = intent.getIntExtra("header_time", 10);
                if (handHeader == null) return;
                String msgType = handHeader.getMsgType();
                if (!ChatUtils.isIgnoreIntercept(msgType) && isInterceptHeader) {
                    return;
                }
                if (ToolsUtil.isInterceptMsg(mActivity, msgType)) {
                    return;
                }
                // "-10000" opens the full-screen scene invite, "-10001" only feeds the guide
                // dialog below, and every other type gets the common banner.
                if (msgType.equals("-10000")) {
                    showSceneInvitePopView(countDown);
                } else if (!"-10001".equals(msgType)) {
                    // 首次获得积分(-10001)不显示横幅
                    showComonPopView();
                } else {
                    // 首次获得积分(-10001)显示一次积分引导弹窗
                    int integralGuideDialogCount = ShareUtil.getUserInt(ShareUtil.SHOW_FIRST_INTEGRAL_GUIDE_DIALOG_COUNT, 0);
                    // Bumping the stored count from 0 to 1 before showing makes later "-10001"
                    // broadcasts skip the dialog.
                    if (integralGuideDialogCount == 0 && ToolsUtil.canShowIntegralGuide(BaseActivity.this)) {
                        ShareUtil.saveUserInt(ShareUtil.SHOW_FIRST_INTEGRAL_GUIDE_DIALOG_COUNT, integralGuideDialogCount + 1);
                        firstIntegralGuideDialog = new FirstIntegralGuideDialog();
                        firstIntegralGuideDialog.show(getSupportFragmentManager());
                    }
                }

            } else if (BroadcastConstant.TYPE_CLOSE_HEADER.equals(type)) {//关闭
                // Passes false, so HeaderBannerManager's banner is not reset by a broadcast close.
                closePopWindow(false);
            }else if ("ACTION_CLOSE_FIRST_GET_INTEGRAL_DIALOG".equals(type)) {
                if (firstIntegralGuideDialog != null) {
                    firstIntegralGuideDialog.dismiss();
                }
            }
        }
    }

    private class TopReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Carries prompts meant only for the foreground screen; see the register and
            // unregister calls in onResume and onPause.
            String type = intent.getStringExtra(BroadcastConstant.EXTRA_SHOW_TYPE);
            String msgType = intent.getStringExtra("header_msg_type");
            switch (type) {
                case "show_type_gift_received":
                    // Unlike the banner path, a set isInterceptHeader blocks gift prompts whatever
                    // the message type.
                    if (ToolsUtil.isInterceptMsg(BaseActivity.this, msgType) || isInterceptHeader) {
                        return;
                    }
                    String avatar = intent.getStringExtra(BroadcastConstant.EXTRA_GIFT_AVATAR);
                    String nick = intent.getStringExtra(BroadcastConstant.EXTRA_GIFT_NICK);
                    String authenticationPic = intent.getStringExtra(BroadcastConstant.EXTRA_GIFT_AUTH_PIC);
                    String content = intent.getStringExtra(BroadcastConstant.EXTRA_GIFT_CONTENT);
                    // Inside ChatActivity the gift plays as an in-chat animation, unless
                    // judgeIsRobotGirlSend is true, instead of opening the dialog.
                    if (mActivity instanceof ChatActivity) {
                        if (!((ChatActivity) mActivity).judgeIsRobotGirlSend()) {
                            ((ChatActivity) mActivity).playGiftAnim();
                        }
                    } else {
                        showGiftReceivedDialog(avatar, nick, authenticationPic, content);
                    }
                    break;

                case "show_type_snackbar":
                    handingMsgIntercept();
                    break;

                case "show_type_one2one_invited":
                    // Tries to show the invite at once, with no five-second delay.
                    readyShowOneInvitedDialog(msgType, false);
                    break;

                default:
                    break;


            }
        }
    }

    /**
     * Cancels the delayed invite timer if it is still running; calling it again, or with no timer,
     * does nothing.
     */
    private void setDisposable() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Shows at most one gift dialog at a time. Its dismiss listener clears the field and retries
     * the pending invite immediately, which is how an invite waits behind a gift dialog.
     */
    protected void showGiftReceivedDialog(String avatar, String nick, String authenticationPic, String content) {
        if (mReceivedDialog != null) {
            if (mReceivedDialog.isAdded()) return;
        }
        mReceivedDialog = GiftReceivedDialog.newInstance(avatar, nick, authenticationPic, content);
        mReceivedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mReceivedDialog = null;
                readyShowOneInvitedDialog("", false);
            }
        });
        mReceivedDialog.show(getSupportFragmentManager());

    }

    /**
     * Blocked while a gift dialog is showing. An empty msgType is checked through the pending
     * invite's own type, and if interception applies the pending invite is thrown away. With
     * isDelay set, a five-second timer calls back here with "" and no delay, so every check runs
     * again before anything is shown.
     */
    private void readyShowOneInvitedDialog(String msgType, boolean isDelay) {
        if (mReceivedDialog != null && mReceivedDialog.isAdded()) return;
        if (ToolsUtil.isInterceptMsg(this, TextUtils.isEmpty(msgType) && Constant.invitedPopup != null ? Constant.invitedPopup.getMsgType() : msgType) || isInterceptInvited) {
            Constant.invitedPopup = null;
            return;
        }
        if (mInvitedDialog != null && mInvitedDialog.isAdded()) return;
        if (isDelay) {
            mDisposable = Observable.timer(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            readyShowOneInvitedDialog("", false);
                        }
                    });
        } else {
            showInvitedDialog("");
        }
    }

    /**
     * Runs the interception check again because state may have changed during the delay, and keeps
     * to one invite dialog at a time. The dialog is built from the page source of this screen; the
     * shown callers always pass an empty icon path.
     */
    private void showInvitedDialog(String bitmapPath) {
        if (Constant.invitedPopup == null) return;
        Constant.invitedPopup.setUserIconLocalPath(bitmapPath);
        if (ToolsUtil.isInterceptMsg(this, Constant.invitedPopup.getMsgType()) || isInterceptInvited) {
            Constant.invitedPopup = null;
            return;
        }
        if (mInvitedDialog != null && mInvitedDialog.isAdded()) return;
        mInvitedDialog = One2OneInvitedDialog.newInstance(One2OneInvitedDialog.createBundle(ToolsUtil.getPageSource(this)));
        mInvitedDialog.show(getSupportFragmentManager());
    }


    /**
     * Each open broadcast that ToolsUtil.canShowDialog allows creates and shows a new dialog; a
     * close broadcast dismisses only the most recent one.
     */
    private class TimeLimitedGoodReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra(BroadcastConstant.EXTRA_TYPE);

            if ("ACTION_OPEN_TIME_LIMITED_DIALOG".equals(type)) {//限时好货弹窗展示
                if (ToolsUtil.canShowDialog(BaseActivity.this)) {
                    timeLimitedGoodDialog = new TimeLimitedGoodDialog();
                    timeLimitedGoodDialog.show(BaseActivity.this.getSupportFragmentManager());

                }

            } else if ("ACTION_CLOSE_TIME_LIMITED_DIALOG".equals(type)) {//限时好货弹窗关闭
                if (timeLimitedGoodDialog != null) {
                    timeLimitedGoodDialog.dismiss();
                }
            }
        }
    }


    /**
     * Once the dialog field is set it is never cleared here, so after the first dialog is created
     * on this screen later open broadcasts do nothing, while close broadcasts still dismiss it.
     */
    private class FirstGetGiftReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("TAG", "哈哈哈哈，我收礼物啦");

            String type = intent.getStringExtra(BroadcastConstant.EXTRA_TYPE);

            if ("ACTION_OPEN_FIRST_GET_GIFT_DIALOG".equals(type)) {//首次收到礼物弹窗展示
                if (ToolsUtil.canShowDialog(BaseActivity.this)) {
                    if (firstGetGiftGuideDialog != null) return;
                    firstGetGiftGuideDialog = new FirstGetGiftGuideDialog();
                    firstGetGiftGuideDialog.show(BaseActivity.this.getSupportFragmentManager());
                }
            } else if ("ACTION_CLOSE_FIRST_GET_GIFT_DIALOG".equals(type)) {//首次收到礼物弹窗关闭
                if (firstGetGiftGuideDialog != null) {
                    firstGetGiftGuideDialog.dismiss();
                }
            }
        }
    }


    /**
     * Prefixes the subclass's simple name, e.g. "ChatActivity:onResume", so the shared tag tells
     * screens apart.
     */
    protected void logActivityLive(String msg) {
        Log.i(TAG_ACT, getClass().getSimpleName() + ":" + msg);
    }
}
