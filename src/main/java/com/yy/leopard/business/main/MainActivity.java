/*
 * Hosts the four bottom tabs in a ViewPager and starts the session work of a signed-in user.
 * openActivity routes new extras into a running screen. onCreate registers for EventBus events,
 * shows the welcome and starts the IM service. initViews builds the pager and picks the first tab,
 * and initDataObserver observes MainModel's LiveData, fires its start-up requests and chooses
 * dialogs by the KEY_FROM extra. showPosition and selectTab keep the pager, the tab colours and
 * currentPosition in step.
 */
package com.yy.leopard.business.main;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.cose.response.RecommendedUserResponse;
import com.yy.leopard.business.space.activity.RecommendedUserActivity;
import com.yy.leopard.business.space.model.NewUserRecommendModel;
import com.yjmandroid.imagepicker.data.ImageBean;
import com.yy.leopard.R;
import com.yy.leopard.app.Constant;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.business.dialog.WelcomeDialog;
import com.yy.leopard.business.friends.FriendsFragment;
import com.yy.leopard.business.main.bean.RedDot;
import com.yy.leopard.business.main.dialog.LoginPayInterceptDialog;
import com.yy.leopard.business.main.event.ShowWelcomeBackEvent;
import com.yy.leopard.business.main.event.UnReadMsgEvent;
import com.yy.leopard.business.main.response.LoginActivityResponse;
import com.yy.leopard.business.main.response.PayWelfareResponse;
import com.yy.leopard.business.main.response.RedDotResponse;
import com.yy.leopard.business.main.response.UpgradeResponse;
import com.yy.leopard.business.msg.favor.ShowCoseEvent;
import com.yy.leopard.business.msg.favor.ShowCoseRedEvent;
import com.yy.leopard.business.setting.model.UploadHeadModel;
import com.yy.leopard.business.space.TabMeFragment;
import com.yy.leopard.business.space.bean.NewUserGuideBean;
import com.yy.leopard.business.space.bean.NewUserRecommendSendBean;
import com.yy.leopard.business.space.dialog.NewUserOneVsOnDialog;
import com.yy.leopard.business.space.dialog.NewUserRecommendDialog;
import com.yy.leopard.db.utils.MessageBeanDaoUtil;
import com.yy.leopard.entities.Chat;
import com.yy.leopard.widget.dialog.impl.CommonDialogListener;
import com.yy.leopard.business.space.dialog.WelfareGuideDialog;
import com.yy.leopard.business.square.SquareListFragment;
import com.yy.leopard.databinding.AMainBinding;
import com.yy.leopard.socketio.IMConnect;
import com.yy.leopard.widget.dialog.ContentTwoButtonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The main screen: four bottom tabs (home with its match, chat and likes pages, square, messages,
 * me). Opened after a login (KEY_FROM 2) or a registration (KEY_FROM 1), or again with a "TAB" to
 * switch to. A new user gets the welcome dialog, a man who logs in the pay-welfare offer.
 */
public class MainActivity extends BaseActivity<AMainBinding> implements View.OnClickListener {
    /**
     * Tab indexes are also positions in fragments and tabViews, so all three must keep the same
     * order.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_SQUARE = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_ME = 3;
    /**
     * Values of the KEY_FROM extra.
     */
    public static final int FROM_REGISTER = 1;
    public static final int FROM_LOGIN = 2;
    /** The request code UploadHeadPortraitDialog starts the image picker with. */
    private static final int REQUEST_UPLOAD_PORTRAIT = 100;

    /** Posts seen in the square lists during this session, for their scroll guides. */
    public Set<String> dynamicItemIdSet = new HashSet<>();
    public Set<String> normalDynamicItemIdSet = new HashSet<>();

    /**
     * Created once with the activity and handed to the adapter by index. selectTab casts the home
     * entry to TabMainFragment, so it must stay first.
     */
    private final Fragment[] fragments = {new TabMainFragment(), new SquareListFragment(), new FriendsFragment(), new TabMeFragment()};
    private TextView[] tabViews;
    private MainModel mainModel;
    /**
     * -1 until the first selectTab, so the guard never skips the first selection.
     */
    private int currentPosition = -1;

    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MainActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // An open main screen is brought back with the new extras instead of a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the @Subscribe methods below receive events only
        // in between.
        EventBus.getDefault().register(this);
        showWelcome(getIntent());
        // The signed-in user's IM connection (socket, heartbeat, offline pull) runs from here on.
        IMConnect.startImService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.a_main;
    }

    @Override
    public void initViews() {
        tabViews = new TextView[]{mBinding.tvHomeTab0, mBinding.tvHomeTab1, mBinding.tvHomeTab2, mBinding.tvHomeTab3};
        // With a limit equal to the page count, the other three pages stay alive when switching
        // tabs, so each tab keeps its state.
        mBinding.nsvpHome.setOffscreenPageLimit(fragments.length);
        mBinding.nsvpHome.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        mBinding.nsvpHome.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // An explicit "TAB" wins. Without one, a new registration opens Constant.tabIndex and
        // anything else the home tab; for example, no TAB with KEY_FROM 1 opens Constant.tabIndex.
        int tab = getIntent().getIntExtra("TAB", -1);
        if (tab < 0) {
            tab = getIntent().getIntExtra("KEY_FROM", 0) == FROM_REGISTER ? Constant.tabIndex : TAB_HOME;
        }
        // Out-of-range values are replaced by the home tab in showPosition.
        showPosition(tab);
    }

    @Override
    public void initEvents() {
        addClick(this, R.id.tv_home_tab0, R.id.tv_home_tab1, R.id.tv_home_tab2, R.id.tv_home_tab3, R.id.iv_message_close);
    }

    @Override
    protected void initDataObserver() {
        mainModel = ViewModelProviderHelper.get(this, MainModel.class);
        mainModel.getRedDotData().observe(this, new Observer<RedDotResponse>() {
            @Override
            public void onChanged(@Nullable RedDotResponse response) {
                // Each tag is applied in turn, and showRedDot ignores tags it does not know.
                if (response != null && response.getTagList() != null) {
                    for (RedDot redDot : response.getTagList()) {
                        showRedDot(redDot);
                    }
                }
            }
        });
        mainModel.getPayWelfareResponseData().observe(this, new Observer<PayWelfareResponse>() {
            @Override
            public void onChanged(@Nullable PayWelfareResponse response) {
                // Skipped while the activity is finishing, when the dialog could no longer be
                // shown.
                if (response != null && !isFinishing()) {
                    LoginPayInterceptDialog.newInstance(LoginPayInterceptDialog.createBundle(response)).show(getSupportFragmentManager());
                }
            }
        });
        // A newer release on the server is shown at start.
        mainModel.getUpgradeData().observe(this, new Observer<UpgradeResponse>() {
            @Override
            public void onChanged(@Nullable UpgradeResponse response) {
                ContentTwoButtonDialog.newInstance(ContentTwoButtonDialog.createBundle("知道了", "取消", response.getContent()))
                        .show(getSupportFragmentManager());
            }
        });
        // Start-up requests, each sent once per creation of the activity.
        mainModel.upgrade();
        mainModel.arrival(Constant.lastSession);
        mainModel.refreshBottomRedDot();
        mainModel.emptyAudioConfig();
        mainModel.getGiftReceivedAudios();
        mainModel.assistantConfig();
        mainModel.requestDrama1V1LimitInfo();
        mainModel.location();
        // Only a login sends the pay-welfare request, and its answer opens
        // LoginPayInterceptDialog.
        if (getIntent().getIntExtra("KEY_FROM", 0) == FROM_LOGIN) {
            mainModel.payWelfare();
        }
        // A man who has just registered is shown women to greet, once.
        if (getIntent().getIntExtra("KEY_FROM", 0) == FROM_REGISTER && UserUtil.isMan()
                && !ShareUtil.getUserBoolean(ShareUtil.FIRST_NEW_USER_RECOMMEND, false)) {
            NewUserRecommendModel recommendModel = ViewModelProviderHelper.get(this, NewUserRecommendModel.class);
            recommendModel.getRecommendedUserData().observe(this, new Observer<RecommendedUserResponse>() {
                @Override
                public void onChanged(@Nullable RecommendedUserResponse response) {
                    // The once-only flag is saved when the answer arrives, not when the request is
                    // sent.
                    ShareUtil.saveUserBoolean(ShareUtil.FIRST_NEW_USER_RECOMMEND, true);
                    RecommendedUserActivity.openActivity(MainActivity.this, response);
                }
            });
            recommendModel.requestRecommendedUsers();
        }
        // The red dots that came with the login answer are shown at once.
        ArrayList<RedDot> loginRedDots = getIntent().getParcelableArrayListExtra("RED_DOT");
        // The login answer's dots come as a Parcelable list extra, and a missing extra shows none.
        if (loginRedDots != null) {
            for (RedDot redDot : loginRedDots) {
                showRedDot(redDot);
            }
        }
        mainModel.getLoginActivityResponseData().observe(this, new Observer<LoginActivityResponse>() {
            @Override
            public void onChanged(@Nullable LoginActivityResponse response) {
                // Only isShow == 1 opens the welfare guide.
                if (response.getIsShow() == 1 && !isFinishing()) {
                    WelfareGuideDialog.newInstance(response).show(getSupportFragmentManager());
                }
            }
        });
        // The new-user guide: the users to greet, or the one-to-one guide, whose button opens the match page.
        mainModel.getNewUserGuideBeanData().observe(this, new Observer<NewUserGuideBean>() {
            @Override
            public void onChanged(@Nullable NewUserGuideBean guide) {
                // A recommend list wins. The one-to-one guide shows only without it and with a
                // non-empty title, and with neither nothing is shown.
                if (guide.getNewUserRecommend() != null) {
                    final NewUserRecommendDialog dialog = NewUserRecommendDialog.newInstance(guide.getNewUserRecommend());
                    // 打招呼 greets the chosen users and keeps the greetings, as the recommended-users page does.
                    dialog.setListener(new CommonDialogListener() {
                        @Override
                        public void onConfirm(DialogFragment fragment) {
                            // Each confirm adds another observer for the send answer before the
                            // greetings are requested.
                            NewUserRecommendModel model = ViewModelProviderHelper.get(MainActivity.this, NewUserRecommendModel.class);
                            model.getNewUserRecommendSendData().observe(MainActivity.this, new Observer<NewUserRecommendSendBean>() {
                                @Override
                                public void onChanged(@Nullable NewUserRecommendSendBean response) {
                                    for (Chat chat : response.getListChat()) {
                                        // Each chat in the answer is stored in the local message
                                        // store.
                                        MessageBeanDaoUtil.insertChat(chat, null);
                                    }
                                }
                            });
                            model.requestNewUserRecommendSendData(dialog.getUserIds());
                            // The dialog closes at once, without waiting for the answer.
                            fragment.dismiss();
                        }

                        @Override
                        public void onCancel(DialogFragment fragment) {
                            fragment.dismiss();
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                } else if (!TextUtils.isEmpty(guide.getDialogTitle())) {
                    NewUserOneVsOnDialog dialog = NewUserOneVsOnDialog.newInstance(guide.getDialogBgUrl(), guide.getDialogBtnUrl(), guide.getDialogTitle());
                    dialog.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ShowCoseEvent is also handled by this activity's onEvent, which
                            // switches to the home tab; TAB_MATCH names the page within it.
                            EventBus.getDefault().post(new ShowCoseEvent(TabMainFragment.TAB_MATCH));
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                }
            }
        });
        mainModel.getEverydayGoodDialog();
        mainModel.requestNewUserGuideData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent() calls read these extras, not the ones the screen was
        // first opened with.
        setIntent(intent);
        int tab = intent.getIntExtra("TAB", -1);
        // Without a TAB extra the current tab is kept.
        if (tab >= 0) {
            showPosition(tab);
        }
        // A reused screen still welcomes a new registration.
        showWelcome(intent);
    }

    /**
     * The avatar guide (UploadHeadPortraitDialog, shown by the likes page) picks an image on this
     * activity; the picked image is uploaded as the new avatar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked image is used, and only when its path is non-empty.
        if (requestCode == REQUEST_UPLOAD_PORTRAIT && resultCode == RESULT_OK && data != null) {
            ArrayList<ImageBean> images = data.getParcelableArrayListExtra("ImageBeans");
            if (images != null && !images.isEmpty() && !TextUtils.isEmpty(images.get(0).getPath())) {
                ViewModelProviderHelper.get(this, UploadHeadModel.class).uploadHead(images.get(0).getPath(), 1);
            }
        }
    }

    /** A new user is welcomed with the registration's invite text and button. */
    private void showWelcome(Intent intent) {
        if (intent.getIntExtra("KEY_FROM", 0) == FROM_REGISTER) {
            // Removed so the same intent cannot show the welcome a second time.
            intent.removeExtra("KEY_FROM");
            WelcomeDialog.newInstance(intent.getStringExtra("KEY_INVITE_DESCRIBE"), intent.getStringExtra("KEY_INVITE_BTN_CONTENT"))
                    .show(getSupportFragmentManager());
        }
    }

    private void showRedDot(RedDot redDot) {
        if (redDot == null || redDot.getTag() == null) {
            return;
        }
        switch (redDot.getTag()) {
            case "tab_square":
                // A count above 0 shows the dot and 0 hides it, so a later zero count clears a
                // shown dot.
                mBinding.vDotTab1.setVisibility(redDot.getRedCount() > 0 ? View.VISIBLE : View.GONE);
                break;
            case "tab_me":
                mBinding.vDotTab3Bg.setVisibility(redDot.getRedCount() > 0 ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private void showPosition(int position) {
        // An unknown index, such as 7 or -1, falls back to the home tab.
        if (position < 0 || position >= fragments.length) {
            position = TAB_HOME;
        }
        // Set without animation, so a tap jumps straight to the page.
        mBinding.nsvpHome.setCurrentItem(position, false);
        // Also called directly, because the pager reports no page change when it already shows
        // that page. When it does report one, the guard in selectTab ignores the second call.
        selectTab(position);
    }

    private void selectTab(int position) {
        // Reselecting the current tab does nothing, so requestWaitData is not called again on a
        // repeat tap of home.
        if (currentPosition == position) {
            return;
        }
        currentPosition = position;
        for (int i = 0; i < tabViews.length; i++) {
            // The selected tab's text is pink and the others are grey.
            tabViews[i].setTextColor(i == position ? Color.parseColor("#FF708E") : Color.parseColor("#999999"));
        }
        // Each switch to the home tab calls requestWaitData on the home fragment.
        if (position == TAB_HOME) {
            ((TabMainFragment) fragments[TAB_HOME]).requestWaitData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home_tab0:
                showPosition(TAB_HOME);
                break;
            case R.id.tv_home_tab1:
                showPosition(TAB_SQUARE);
                break;
            case R.id.tv_home_tab2:
                showPosition(TAB_MESSAGE);
                break;
            case R.id.tv_home_tab3:
                showPosition(TAB_ME);
                break;
            case R.id.iv_message_close:
                // Hides the message warning bar; nothing else changes.
                mBinding.clMessageWarn.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /** A page asks for the home tab, on one of its pages. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowCoseEvent event) {
        // The event's page is not used here, so any ShowCoseEvent switches to the home tab.
        showPosition(TAB_HOME);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowCoseRedEvent event) {
        // show == 1 shows the home tab's dot, and any other value hides it.
        mBinding.vDotTab0.setVisibility(event.getShow() == 1 ? View.VISIBLE : View.GONE);
    }

    /** A square list was opened (2 recommended, 3 followed): its news are read. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnReadMsgEvent event) {
        // Hides the square tab's dot whatever list the event names.
        mBinding.vDotTab1.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowWelcomeBackEvent event) {
        // Shown only with welcome content present and the activity not finishing.
        if (event.getWelcomeVip() != null && !isFinishing()) {
            WelcomeDialog.newInstance(event.getWelcomeVip().getContent(), event.getWelcomeVip().getBtnText())
                    .show(getSupportFragmentManager());
        }
    }
}
