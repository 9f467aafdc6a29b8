/*
 * Hosts the one-to-one quick-chat flow for a single target user, whose data arrive as intent
 * extras from the openActivity overloads. initViews copies the extras. initDataObserver goes
 * straight on for VIP users, or asks MainModel for an interception answer that leads either to the
 * payment page or to addTransLink. addTransLink picks a transition fragment by source or skips to
 * the question step; the question and blind-date steps replace the container, set RESULT_OK and
 * post FastBlindDateDoneEvent. currentStep records the fragment last placed so that the back key
 * can route to its exitDate.
 */
package com.yy.leopard.business.fastqa.boy.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.renmevo.baselib.systembar.StatusBarUtil;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.fastqa.boy.bean.FastBlindDateDoneEvent;
import com.yy.leopard.business.fastqa.boy.fragment.FastBlindDateFragment;
import com.yy.leopard.business.fastqa.boy.fragment.FastQaFragment33;
import com.yy.leopard.business.fastqa.boy.fragment.PluralTransLinkFragment;
import com.yy.leopard.business.fastqa.boy.fragment.TransLinkNewFragment;
import com.yy.leopard.business.main.MainModel;
import com.yy.leopard.business.pay.PayInterceptH5Activity;
import com.yy.leopard.business.user.response.InterceptResponse;
import com.yy.leopard.cache.VideoFileCache;
import com.yy.leopard.databinding.ActivityFastQaBinding;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

/**
 * 极速要聊
 */

public class FastQaActivity extends BaseActivity<ActivityFastQaBinding> {

    /**
     * Extra and argument keys; the fragments read their bundles under the same names.
     */
    public static final String USER_ID = "USER_ID";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_ICON = "USER_ICON";
    public static final String SOURCE = "SOURCE";
    public static final String TITLE_IMG = "TITLE_IMG";
    public static final String DATE_WAIT_CONTENT = "DATE_WAIT_CONTENT";
    public static final String SEND = "SEND";
    public static final String BG_MUSIC_1 = "BG_MUSIC_1";
    public static final String USER_AGE= "USER_AGE";

    private MainModel mainModel;
    private String uid;
    private String name;
    private int source;
    private long closeNotifyTime;
    private String icon;
    private String mTitleImg;
    /**
     * Simple class name of the fragment last put in the container; onKeyDown compares against it.
     */
    private String currentStep;
    private FastBlindDateFragment mFastBlindDateFragment;
    private FastQaFragment33 mFastQaFragment33;
    private Disposable mDisposable;
    private int mAge;
    private String dialogBtn;
    private String dialogBg;
    private int playAnimSize;

    private String guideTitle;

    /**
     * Source codes read from the SOURCE extra. addTransLink branches on 3, 4 and 6, and
     * One2OneInvitedDialog passes 4.
     */
    public static final int SOURCE_OTHER_SPACE = 1;

    public static final int SOURCE_CHAT = 2;
    public static final int SOURCE_START_GAME = 3;

    public static final int SOURCE_INVITE_DIALOG = 4;

    public static final int SOURCE_LIKE_YOU_DIALOG = 5;

    public static final int SOURCE_NEW_USER_GUIDE = 6;

    public static final int SOURCE_CHAT_INVITE = 7;


    /**
     * Overload that carries the age. The dialog extras stay unset, so the getters at the end
     * return "" and 0.
     */
    public static void openActivity(FragmentActivity activity, String id, String name, String icon, int requestCode, int source, String titleImg, int mAge) {
        Intent intent = new Intent(activity, FastQaActivity.class);
        intent.putExtra(USER_ID, id);
        intent.putExtra(USER_NAME, name);
        intent.putExtra(USER_ICON, icon);
        intent.putExtra(SOURCE, source);
        intent.putExtra(TITLE_IMG, titleImg);
        intent.putExtra(USER_AGE, mAge);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Overload for callers that supply the dialog background, button text, animation size and
     * guide title, which are read back through the getters at the end. No age is sent, so mAge
     * becomes 0.
     */
    public static void openActivity(FragmentActivity activity, String id, String name, String icon, int requestCode, int source, String titleImg, String dialogBg, String buttonContent, int size, String guideTitle) {
        Intent intent = new Intent(activity, FastQaActivity.class);
        intent.putExtra(USER_ID, id);
        intent.putExtra(USER_NAME, name);
        intent.putExtra(USER_ICON, icon);
        intent.putExtra(SOURCE, source);
        intent.putExtra(TITLE_IMG, titleImg);
        intent.putExtra("dialogBg", dialogBg);
        intent.putExtra("dialogBtn", buttonContent);
        intent.putExtra("playAnimSize", size);
        intent.putExtra("guideTitle", guideTitle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Taken when the activity is constructed; addFastQa33 and addFastBlindDate begin their
     * transactions on it.
     */
    final FragmentManager manager = getSupportFragmentManager();

    @Override
    public void initViews() {
        StatusBarUtil.setStatusBarLightMode(this, false);
        uid = getIntent().getStringExtra(USER_ID);
        name = getIntent().getStringExtra(USER_NAME);
        icon = getIntent().getStringExtra(USER_ICON);
        // Missing int extras default to 0, which matches none of the SOURCE codes and so leads to
        // TransLinkNewFragment.
        source = getIntent().getIntExtra(SOURCE, 0);
        mTitleImg = getIntent().getStringExtra(TITLE_IMG);
        mAge=getIntent().getIntExtra(USER_AGE,0);
        dialogBtn = getIntent().getStringExtra("dialogBtn");
        dialogBg = getIntent().getStringExtra("dialogBg");
        playAnimSize = getIntent().getIntExtra("playAnimSize", 0);
        guideTitle = getIntent().getStringExtra("guideTitle");

        /**
         * 视屏缓存
         */
        VideoFileCache.getVideoCache();
    }

    public void addTransLink() {
        Fragment fragment = null;

        // Sources 3 and 6 get PluralTransLinkFragment, source 4 gets no fragment and jumps to the
        // question step with a fixed message, and every other source gets TransLinkNewFragment.
        // Example: source 2 places TransLinkNewFragment and sets currentStep to its name.
        if (SOURCE_START_GAME == source || SOURCE_NEW_USER_GUIDE == source) {
            currentStep = PluralTransLinkFragment.class.getSimpleName();
            fragment = new PluralTransLinkFragment();
        } else if(source != SOURCE_INVITE_DIALOG){
            currentStep = TransLinkNewFragment.class.getSimpleName();
            fragment = new TransLinkNewFragment();
        }
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putString(USER_ID, uid);
            args.putString(USER_ICON, icon);
            args.putInt(SOURCE, source);
            args.putString(USER_NAME, name);
            args.putString(TITLE_IMG, mTitleImg);
            args.putInt(USER_AGE, mAge);
            fragment.setArguments(args);
            ft.replace(R.id.container, fragment);
            // The fragment is added to the back stack, and commitAllowingStateLoss lets the switch
            // happen even after the state is saved. An IllegalStateException is only printed,
            // which leaves the previous screen in place.
            ft.addToBackStack("TransLinkFragment");
            try {
                ft.commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            addAskQuestion("极速脱单就要开始啦!");
        }
    }

    private void addFastQa33(String content) {
        currentStep = FastQaFragment33.class.getSimpleName();
        FragmentTransaction ft = manager.beginTransaction();
        mFastQaFragment33 = new FastQaFragment33();
        Bundle args = new Bundle();
        args.putString(USER_ID, uid);
        args.putString(USER_ICON, icon);
        args.putString(USER_NAME, name);
        // Unlike addTransLink, the age goes in as a String here, so the question fragment must
        // read USER_AGE as a string.
        args.putString(USER_AGE,mAge+"");
        args.putInt(SOURCE, source);
        args.putString(DATE_WAIT_CONTENT, content);
        mFastQaFragment33.setArguments(args);
        ft.replace(R.id.container, mFastQaFragment33);
        ft.addToBackStack("mFastQaFragment33");
        try {
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // RESULT_OK reaches the caller's onActivityResult for the request code passed to
        // openActivity, and the event hands this uid to the EventBus subscribers.
        setResult(RESULT_OK);
        EventBus.getDefault().post(new FastBlindDateDoneEvent(uid));
    }


    /**
     * Works like addFastQa33 but places FastBlindDateFragment and sends no age; it also sets
     * RESULT_OK and posts the same event.
     */
    public void addFastBlindDate(String content) {
        currentStep = FastBlindDateFragment.class.getSimpleName();
        FragmentTransaction ft = manager.beginTransaction();
        mFastBlindDateFragment = new FastBlindDateFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, uid);
        args.putString(USER_ICON, icon);
        args.putString(USER_NAME, name);
        args.putInt(SOURCE, source);
        args.putString(DATE_WAIT_CONTENT, content);
        mFastBlindDateFragment.setArguments(args);
        ft.replace(R.id.container, mFastBlindDateFragment);
        ft.addToBackStack("mFastBlindDateFragment");
        try {
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        setResult(RESULT_OK);
        EventBus.getDefault().post(new FastBlindDateDoneEvent(uid));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. During the blind-date or question step it goes to that
        // fragment's exitDate(0); during the transition step it does nothing, so the back key
        // never closes this activity.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (FastBlindDateFragment.class.getSimpleName().equals(currentStep)) {
                mFastBlindDateFragment.exitDate(0);
            } else if (FastQaFragment33.class.getSimpleName().equals(currentStep)) {
                mFastQaFragment33.exitDate(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initDataObserver() {
        super.initDataObserver();
        mainModel = ViewModelProviderHelper.getViewModel(this, MainModel.class);
        // VIP users skip the interception request; for others the answer arrives through the
        // observer below.
        if (UserUtil.isVip()) {
            addTransLink();
        } else {
            mainModel.intercept(0);
        }
        mainModel.getInterceptResponseData().observe(this, new Observer<InterceptResponse>() {
            @Override
            public void onChanged(@Nullable InterceptResponse response) {
                if (response != null) {
                    if (response != null) {
                        // An isShow of 0, or VIP status when the answer arrives, continues to the
                        // transition. An isShow of 1 for a non-VIP user opens the payment page
                        // with code 13 and finishes this activity. Any other value does nothing.
                        if (response.getIsShow() ==0||UserUtil.isVip()) {
                            addTransLink();
                        } else if (response.getIsShow() == 1 && !UserUtil.isVip()) {
                            PayInterceptH5Activity.openVIP(FastQaActivity.this, 13);
                            finish();
                        }

                    }
                }
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Public wrapper over addFastQa33; addTransLink calls it for source 4.
     */
    public void addAskQuestion(String msg) {
        addFastQa33(msg);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_fast_qa;
    }

    @Override
    public void initEvents() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Null extras, as left by the first openActivity overload, come back as empty strings.
     */
    public String getDialogBg() {
        return (null == dialogBg) ? "" : dialogBg;
    }

    public String getDialogBtn() {
        return (null == dialogBtn) ? "" : dialogBtn;
    }

    public String getGuideTitle() {
        return (null == guideTitle) ? "" : guideTitle;
    }

    public int getPlayAnimSize() {
        return playAnimSize;
    }

}
