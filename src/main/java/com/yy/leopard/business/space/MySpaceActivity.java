/*
 * Shows the viewed user's own profile space: a collapsing header with avatar, name, sex and age,
 * VIP and verification badges, a vertical stack of holder views, and a pager whose first page is a
 * dynamic list. initViews reads the user id, registers with EventBus and adds the base-info
 * holder. initDataObserver attaches LiveData observers to two view models and only then fires the
 * requests. Header responses flow through setData into the header views, holders and dynamic
 * fragment, while show-time responses choose a showcase holder by file count. Child-screen results
 * and EventBus events repeat the requests so the same observers redraw, and lifecycle callbacks
 * drive video playback and release the showcase holder.
 */
package com.yy.leopard.business.space;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.renmevo.baselib.systembar.StatusBarUtil;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.bizutils.doubleClick.DoubleClickListener;
import com.yy.leopard.business.dynamic.PublishDynamicActivity;
import com.yy.leopard.business.image.BigPhotoShowActivity;
import com.yy.leopard.business.setting.SettingUploadHeadActivity;
import com.yy.leopard.business.setting.SettingUserInfoActivity;
import com.yy.leopard.business.setting.bean.UpdateHeadEvent;
import com.yy.leopard.business.space.adapter.SpaceTabAdapter;
import com.yy.leopard.business.space.bean.MyCertificationListBean;
import com.yy.leopard.business.space.event.UploadWonderfulEvent;
import com.yy.leopard.business.space.fragment.DynamicListFragment;
import com.yy.leopard.business.space.holder.SpaceAuthenticationHolder;
import com.yy.leopard.business.space.holder.SpaceBaseInfoHolder;
import com.yy.leopard.business.space.holder.wonderful.SpaceWonderfulBaseHolder;
import com.yy.leopard.business.space.holder.wonderful.SpaceWonderfulEmptyHolder;
import com.yy.leopard.business.space.holder.wonderful.SpaceWonderfulFiveHolder;
import com.yy.leopard.business.space.holder.wonderful.SpaceWonderfulFourHolder;
import com.yy.leopard.business.space.holder.wonderful.SpaceWonderfulOneHolder;
import com.yy.leopard.business.space.holder.wonderful.SpaceWonderfulSixHolder;
import com.yy.leopard.business.space.holder.wonderful.SpaceWonderfulThreeHolder;
import com.yy.leopard.business.space.holder.wonderful.SpaceWonderfulTwoHolder;
import com.yy.leopard.business.space.model.MySpaceModel;
import com.yy.leopard.business.space.model.ShowTimeModel;
import com.yy.leopard.business.space.response.GetShowTimeResponse;
import com.yy.leopard.business.space.response.MySpaceHeaderResponse;
import com.yy.leopard.databinding.ActivityMySpaceBinding;
import com.yy.leopard.entities.User;
import com.yy.leopard.event.MyCertificationStateEvent;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySpaceActivity extends BaseActivity<ActivityMySpaceBinding> implements View.OnClickListener {
    /**
     * Request codes compared in onActivityResult; a RESULT_OK for either one reloads the header.
     */
    public static final int UPLOAD_HEAD = 1001;
    public static final int SETTING_USER_INFO = 1002;
    /**
     * Taken from the "userid" intent extra and defaulting to 0 when absent; used for the header
     * and show-time requests.
     */
    private long userId;
    /**
     * Scroll distance over which the title background fades in. For example, with a 300px head and
     * a 50px navigation bar this is 250, so an offset of -125 gives alpha 0.5.
     */
    private final int naviHeight = UIUtils.getDimensionPixelSize(R.dimen.space_head_height) - UIUtils.getDimensionPixelSize(R.dimen.navigation_height);
    private SpaceTabAdapter mAdapter;
    private MySpaceModel mySpaceModel;
    private ShowTimeModel showTimeModel;
    private SpaceWonderfulBaseHolder spaceWonderfulBaseHolder;
    private SpaceBaseInfoHolder mBaseInfoHolder;
    private SpaceAuthenticationHolder spaceAuthenticationHolder;
    private SpaceWonderfulEmptyHolder spaceWonderfulEmptyHolder;
    private Disposable mDisposable;

    /**
     * 启动本页面
     */
    public static void openActivity(Activity activity, long userid) {
        Intent intent = new Intent(activity, MySpaceActivity.class);
        intent.putExtra("userid", userid);
        activity.startActivity(intent);
    }

    public static void openActivity(Fragment fragment, long userid, int requestcode) {
        Intent intent = new Intent(fragment.getContext(), MySpaceActivity.class);
        intent.putExtra("userid", userid);
        fragment.startActivityForResult(intent, requestcode);
    }

    public static void openActivity(FragmentActivity fragmentActivity, long userid, int requestcode) {
        Intent intent = new Intent(fragmentActivity, MySpaceActivity.class);
        intent.putExtra("userid", userid);
        fragmentActivity.startActivityForResult(intent, requestcode);
    }

    public static void openActivity(Context context, long userid) {
        Intent intent = new Intent(context, MySpaceActivity.class);
        intent.putExtra("userid", userid);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_space;
    }

    @Override
    public void initViews() {
        StatusBarUtil.setStatusBarMode(this, false);
        // The title bar is stretched to cover the status bar area plus the navigation bar height.
        int heigth = UIUtils.getDimensionPixelSize(R.dimen.navigation_height) + StatusBarUtil.getStatusBarHeight(this);
        mBinding.layoutTitleBar.getLayoutParams().height = heigth;
        EventBus.getDefault().register(this);
        // Must be read before initDataObserver issues requests with userId.
        userId = getIntent().getLongExtra("userid", 0L);
        mAdapter = new SpaceTabAdapter(getSupportFragmentManager());
        mBinding.viewPager.setAdapter(mAdapter);
        mBinding.viewPager.setOffscreenPageLimit(0);
        addHolders();
    }

    private void addHolders() {
        addBaseInfoHoler();
    }

    /**
     * 基础信息 title , 标签属性
     */
    private void addBaseInfoHoler() {
        // The null check keeps a single base-info holder in the container. The -1/-2 layout values
        // are MATCH_PARENT width and WRAP_CONTENT height.
        if (mBaseInfoHolder == null) {
            mBaseInfoHolder = new SpaceBaseInfoHolder(this);
            mBinding.layoutHolderContainer.addView(mBaseInfoHolder.getRootView(), new LinearLayout.LayoutParams(-1, -2));
        }
    }

    @Override
    public void initEvents() {
        addClick(this, R.id.iv_back, R.id.ll_editor, R.id.iv_avatar);
        addClick(this, R.id.iv_back, R.id.ll_editor, R.id.iv_avatar, R.id.tv_space_publish_dy);
        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // AppBarLayout reports a negative offset while collapsing, hence Math.abs. Past
                // naviHeight the bar is fully opaque and uses dark icons.
                if (Math.abs(i) > naviHeight) {
                    // The visibility test makes the icon and colour swaps happen once per
                    // transition rather than on every scroll frame.
                    if (mBinding.layoutTitleCollapsed.getVisibility() != View.VISIBLE) {
                        mBinding.layoutTitleCollapsed.setVisibility(View.VISIBLE);
                        mBinding.ivBack.setImageResource(R.mipmap.icon_back);
                        mBinding.ivEditor.setImageResource(R.mipmap.icon_space_editor_balck);
                        mBinding.tvEditor.setTextColor(Color.parseColor("#262B3D"));
                        mBinding.llEditor.setBackgroundResource(R.drawable.shape_stroke_262b3d);
                    }

                    mBinding.viewTitleBackground.setAlpha(1);
                } else {
                    if (mBinding.layoutTitleCollapsed.getVisibility() == View.VISIBLE) {
                        mBinding.layoutTitleCollapsed.setVisibility(View.GONE);
                        mBinding.ivBack.setImageResource(R.mipmap.icon_back_white);
                        mBinding.ivEditor.setImageResource(R.mipmap.icon_space_editor);
                        mBinding.tvEditor.setTextColor(Color.parseColor("#ffffff"));
                        mBinding.llEditor.setBackgroundResource(R.drawable.shape_stroke_white);
                    }
                    // Below the threshold, alpha rises linearly from 0 at the expanded position
                    // toward 1 at naviHeight.
                    mBinding.viewTitleBackground.setAlpha(Math.abs(i) * 1.0f / naviHeight);
                }
            }
        });

        // A double tap on the title bar expands the header and scrolls the dynamic list back to
        // its top.
        mBinding.layoutTitleBar.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                DynamicListFragment dynamicFragment = getDynamicFragment();
                mBinding.appBarLayout.setExpanded(true);
                if (dynamicFragment != null) {
                    dynamicFragment.scrollToTop();
                }
            }
        });

    }

    @Override
    protected void initDataObserver() {
        mySpaceModel = ViewModelProviderHelper.getViewModel(this, MySpaceModel.class);
        showTimeModel = ViewModelProviderHelper.getViewModel(this, ShowTimeModel.class);
        // Opened before the header request and closed by the header observer once the first
        // response arrives.
        LoadingDialogUitl.showDialog(null, getSupportFragmentManager(), true);
        mySpaceModel.getHeaderResponseMutableLiveData().observe(this, new Observer<MySpaceHeaderResponse>() {
            @Override
            public void onChanged(@Nullable MySpaceHeaderResponse mySpaceHeaderResponse) {
                // After the views are filled, nickname, age, icon and icon status are copied into
                // a User and synced through UserUtil. The tab label gets the count appended only
                // when it is above zero, e.g. a total of 5 shows the label followed by 5.
                setData(mySpaceHeaderResponse);
                LoadingDialogUitl.dismissDialog();
                User user = new User();
                user.setNickName(mySpaceHeaderResponse.getNickname());
                user.setAge(mySpaceHeaderResponse.getAge());
                user.setUserIcon(mySpaceHeaderResponse.getUserIconUrl());
                user.setIconStatus(mySpaceHeaderResponse.getUserIconStatus());
                UserUtil.syncUserInfo(user);
                mBinding.tvMyDynamic.setText(mySpaceHeaderResponse.getTotalDynamic() > 0 ? "我的动态" + mySpaceHeaderResponse.getTotalDynamic() : "我的动态");
            }
        });
        //展示我的信息
        mySpaceModel.myZone(userId, 0);
        showTimeModel.getShowTimeData().observe(this, new Observer<GetShowTimeResponse>() {
            @Override
            public void onChanged(@Nullable GetShowTimeResponse getShowTimeResponse) {
                // The holder is swapped first so that uid, source and data are applied to the
                // holder that matches the new file count.
                addWonderfulHolder(getShowTimeResponse);
                if (spaceWonderfulBaseHolder != null) {
                    spaceWonderfulBaseHolder.setUid(String.valueOf(userId));
                    spaceWonderfulBaseHolder.setSource(SpaceWonderfulBaseHolder.SOUREC_MY);
                    spaceWonderfulBaseHolder.setData(getShowTimeResponse);
                }
            }
        });
        showTimeModel.getShowTime(userId);
    }

    /**
     * With files present, any empty placeholder is removed and a holder sized to the file count is
     * inserted at index 0. The previous holder is recycled only if a different instance replaced
     * it. For a count above six the switch keeps the old instance, which is re-added and not
     * recycled; on a first load with more than six nothing is added. With no files, any holder is
     * removed, recycled and cleared, and a fresh empty placeholder goes to index 0.
     */
    private void addWonderfulHolder(GetShowTimeResponse getShowTimeResponse) {
        if (getShowTimeResponse.getShowFiles().size() > 0) {
            if (null != spaceWonderfulEmptyHolder) {
                mBinding.layoutHolderContainer.removeView(spaceWonderfulEmptyHolder.getRootView());
            }

            if (spaceWonderfulBaseHolder == null) {
                //第一次加载
                setWonderfulHolder(getShowTimeResponse);

            } else {
                SpaceWonderfulBaseHolder oldHolder = spaceWonderfulBaseHolder;
                mBinding.layoutHolderContainer.removeView(oldHolder.getRootView());
                setWonderfulHolder(getShowTimeResponse);
                if (oldHolder != spaceWonderfulBaseHolder) {
                    oldHolder.recycle();
                }
            }
        } else {
            if (spaceWonderfulBaseHolder != null) {
                mBinding.layoutHolderContainer.removeView(spaceWonderfulBaseHolder.getRootView());
                spaceWonderfulBaseHolder.recycle();
                spaceWonderfulBaseHolder = null;
            }
            if (null != spaceWonderfulEmptyHolder) {
                mBinding.layoutHolderContainer.removeView(spaceWonderfulEmptyHolder.getRootView());
            }
            spaceWonderfulEmptyHolder = new SpaceWonderfulEmptyHolder(this);
            mBinding.layoutHolderContainer.addView(spaceWonderfulEmptyHolder.getRootView(), 0, new LinearLayout.LayoutParams(-1, -2));
        }

    }

    private void setWonderfulHolder(GetShowTimeResponse getShowTimeResponse) {
        // Only counts 1 to 6 map to a layout; any other count leaves spaceWonderfulBaseHolder as
        // it was.
        switch (getShowTimeResponse.getShowFiles().size()) {
            case 1:
                spaceWonderfulBaseHolder = new SpaceWonderfulOneHolder(this);
                break;
            case 2:
                spaceWonderfulBaseHolder = new SpaceWonderfulTwoHolder(this);
                break;
            case 3:
                spaceWonderfulBaseHolder = new SpaceWonderfulThreeHolder(this);
                break;
            case 4:
                spaceWonderfulBaseHolder = new SpaceWonderfulFourHolder(this);
                break;
            case 5:
                spaceWonderfulBaseHolder = new SpaceWonderfulFiveHolder(this);
                break;
            case 6:
                spaceWonderfulBaseHolder = new SpaceWonderfulSixHolder(this);
                break;
            default:
                break;
        }
        if (spaceWonderfulBaseHolder != null) {
            mBinding.layoutHolderContainer.addView(spaceWonderfulBaseHolder.getRootView(), 0, new LinearLayout.LayoutParams(-1, -2));
        }
    }

    private void setData(MySpaceHeaderResponse data) {
        // A null response leaves every view unchanged.
        if (data == null) {
            return;
        }
        // When the current user is male and the shown profile's sex differs from the current
        // user's, a persistent flag is saved.
        if (UserUtil.isMan() && data.getSex() != UserUtil.getUserSex()) {
            ShareUtil.saveBoolean("has_enter_other_space", true);
        }
        setHeadData(data);
        if (spaceAuthenticationHolder != null) {
            spaceAuthenticationHolder.setData(data);
        }
        if (mBaseInfoHolder != null) {
            mBaseInfoHolder.setData(data);
        }
        setDynamicData(data);
    }

    /**
     * 顶部数据设置
     */
    private void setHeadData(MySpaceHeaderResponse data) {
        mBinding.tvNickname.setText(data.getNickname());
        mBinding.tvTitleNickname.setText(data.getNickname());
        // Sex 0 selects the male icon and label, and any other value selects the female ones.
        mBinding.tvSexAge.setCompoundDrawablesWithIntrinsicBounds(data.getSex() == 0 ? R.mipmap.iv_square_list_sex_boy : R.mipmap.iv_square_list_sex_girl, 0, 0, 0);
        mBinding.tvSexAge.setText((data.getSex() == 0 ? "男" : "女") + " " + data.getAge() + "岁");
        ContextUtils.getInstance().loadImage(this, data.getUserIconUrl(), mBinding.ivAvatar,
                UserUtil.isMan() ? R.mipmap.icon_man_default :R.mipmap.icon_woman_default,
                UserUtil.isMan() ? R.mipmap.icon_man_default :R.mipmap.icon_woman_default);
        ContextUtils.getInstance().loadImageWithoutDefault(this, data.getUserIconUrl(), mBinding.ivHeadBackground);
        ContextUtils.getInstance().loadImage(this, data.getUserIconUrl(), mBinding.ivTitleAvatar,
                UserUtil.isMan() ? R.mipmap.icon_man_default :R.mipmap.icon_woman_default,
                UserUtil.isMan() ? R.mipmap.icon_man_default :R.mipmap.icon_woman_default);
        mBinding.layoutHeadExtra.setVisibility(View.GONE);
        mBinding.tvUserId.setText("" + data.getUserId());
        // Only the first auth entry of type 2 is used: status "1" shows the real-person badge,
        // otherwise it is hidden. Without such an entry the badge keeps its previous visibility.
        for (MyCertificationListBean.AuthDetailViewListBean entity : data.getAuthListView().getAuthDetailViewList()) {
            if (entity.getType() == 2) {
                mBinding.ivRealPersonAuth.setVisibility("1".equals(entity.getStatus()) ? View.VISIBLE : View.GONE);
                break;
            }
        }
        mBinding.ivVip.setVisibility(data.getVipLevel() > 0 ? View.VISIBLE : View.GONE);
        mBinding.ivVipTag.setVisibility(data.getVipLevel() > 0 ? View.VISIBLE : View.GONE);

        // Runs after the VIP lines so that, for this user id, the official icon always replaces
        // the VIP state whatever the VIP level.
        if (UserUtil.isKnownUser(userId)) {
            mBinding.ivVip.setVisibility(View.VISIBLE);
            mBinding.layoutHeadExtra.setVisibility(View.GONE);
            mBinding.ivVip.setImageResource(R.mipmap.icon_msg_official);
        }
        // The null test and isEmpty hide the signature line for both null and empty text.
        if (data.getSignature() != null && !TextUtils.isEmpty(data.getSignature())) {
            mBinding.tvSignature.setVisibility(View.VISIBLE);
            mBinding.tvSignature.setText(data.getSignature());
        } else {
            mBinding.tvSignature.setVisibility(View.GONE);
        }
    }

    /**
     * 动态设置
     */
    private void setDynamicData(MySpaceHeaderResponse data) {
        // The fragment gets the logged-in uid from UserUtil rather than the intent userId, and
        // getNetData runs only after all fields are set so the load uses them.
        DynamicListFragment dynamicFragment = getDynamicFragment();
        if (dynamicFragment != null) {
            dynamicFragment.setUserId(UserUtil.getUid());
            dynamicFragment.setWelComeContent(data.getWelComeContent());
            dynamicFragment.setCreateTime(data.getCreateTime());
            dynamicFragment.setCreateTimeView(data.getCreateTimeView());
            dynamicFragment.getNetData();
        }

    }

    public DynamicListFragment getDynamicFragment() {
        // Page 0 of the adapter is expected to hold the dynamic list; any other fragment type
        // yields null, which both callers check for.
        Fragment item = mAdapter.getItem(0);
        if (item instanceof DynamicListFragment) {
            return (DynamicListFragment) item;
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_avatar:
                // The avatar screen's result is not handled here by request code; the header is
                // refreshed through UpdateHeadEvent instead.
                SettingUploadHeadActivity.openActivity(this, 6);
                UmsAgentApiManager.clickUploadAvatarsGuide(8);
                break;
            case R.id.ll_editor:
                SettingUserInfoActivity.openActivity(this, 2, SETTING_USER_INFO);
                UmsAgentApiManager.clickEditingPersonalData();
                break;
            case R.id.tv_space_publish_dy:
                PublishDynamicActivity.openActivity(this, null, "", "", 8, false, "", "", 0, 0);
                break;
        }
    }

    /**
     * 进入大图浏览
     */
    private void toBigImage() {
        ArrayList<String> bigImages = new ArrayList<>();
        bigImages.add(UserUtil.getUserHeadIcon());
        BigPhotoShowActivity.openActivity(this, bigImages, 0, String.valueOf(userId));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the header and passes RESULT_OK on to whoever opened this screen for a result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == UPLOAD_HEAD || requestCode == SETTING_USER_INFO) {
                mySpaceModel.myZone(userId, 0);
                setResult(Activity.RESULT_OK);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Certification changes and avatar updates both arrive on the main thread and trigger a header
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyCertificationStateEvent event) {
        rerequestInterface();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHead(UpdateHeadEvent event) {
        rerequestInterface();
    }

    private void rerequestInterface() {
        // Does nothing while mySpaceModel has not yet been created by initDataObserver.
        if (null != mySpaceModel) {
            mySpaceModel.myZone(userId, 0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Recycling the showcase holder before teardown releases its media. The EventBus
        // registration made in initViews is undone here.
        if (null != spaceWonderfulBaseHolder) {
            spaceWonderfulBaseHolder.recycle();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != mDisposable) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * Drops the fixed prefix once and keeps at most the first 8 characters. For example, the
     * prefix followed by "abcdefghij" returns "abcdefgh", and null or empty input returns "".
     */
    public static String getShowWishContent(String showDesc) {
        if (!TextUtils.isEmpty(showDesc) && showDesc.startsWith("我此刻想-")) {
            showDesc = showDesc.replaceFirst("我此刻想-", "");
        }
        String wishContent = "";
        if (TextUtils.isEmpty(showDesc)) {
            return "";
        } else {
            if (showDesc.length() > 8) {
                wishContent = showDesc.substring(0, 8);
            } else {
                wishContent = showDesc;
            }
        }
        return wishContent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWonderful(UploadWonderfulEvent event) {
        // A new show-time response goes through addWonderfulHolder, which may swap the holder to
        // suit the new file count.
        if (null != showTimeModel) {
            showTimeModel.getShowTime(userId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Video in the showcase holder pauses while the screen is hidden and restarts in onResume.
        if (null != spaceWonderfulBaseHolder) {
            spaceWonderfulBaseHolder.pauseVideoPaly();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != spaceWonderfulBaseHolder) {
            spaceWonderfulBaseHolder.startVideoPlay();
        }
    }
}
