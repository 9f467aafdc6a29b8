/*
 * Shows the signed-in user's "me" tab: a header with profile data followed by a list of entry
 * rows, each of which opens another screen when tapped. Men get the inner HeaderHolder as the list
 * header; women get TabmeWomenHeadHolder, plus a list of unanswered quick questions loaded through
 * BestQaModel. Header data flows from TabMeModel's user-center LiveData into whichever holder
 * exists; it is first seeded from locally cached user fields and later refreshed from the model
 * whenever the tab becomes visible, a result returns from the space screen, or an UpdateHeadEvent
 * arrives. EventBus events and the resume/visibility state decide when red dots, the question list
 * and whole-list rebinds are refreshed.
 */
package com.yy.leopard.business.space;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseFragment;
import com.yy.leopard.bizutils.InterceptUpLoadHeadUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.fastqa.girl.BestQaActivity;
import com.yy.leopard.business.fastqa.girl.bean.BestQaBean;
import com.yy.leopard.business.fastqa.girl.event.CompleteQAEvent;
import com.yy.leopard.business.fastqa.girl.model.BestQaModel;
import com.yy.leopard.business.msg.follow.ui.FollowActivity;
import com.yy.leopard.business.msg.notice.bean.RefreshNoticeEvent;
import com.yy.leopard.business.pay.PayInterceptH5Activity;
import com.yy.leopard.business.setting.SettingActivity;
import com.yy.leopard.business.setting.SettingUploadHeadActivity;
import com.yy.leopard.business.setting.bean.UpdateHeadEvent;
import com.yy.leopard.business.space.activity.MyCertificationActivity;
import com.yy.leopard.business.space.activity.PointActivity;
import com.yy.leopard.business.space.activity.SignInActivity;
import com.yy.leopard.business.space.activity.WelfareActivity;
import com.yy.leopard.business.space.adapter.TabMeAdapter;
import com.yy.leopard.business.space.bean.LoveTeachJS;
import com.yy.leopard.business.space.bean.SpaceItem;
import com.yy.leopard.business.space.holder.TabmeWomenHeadHolder;
import com.yy.leopard.business.space.model.TabMeModel;
import com.yy.leopard.business.space.response.UserCenterResponse;
import com.yy.leopard.business.square.response.GetAdsResponse;
import com.yy.leopard.business.webview.CommonWebViewActivity;
import com.yy.leopard.databinding.FMytabBinding;
import com.yy.leopard.db.utils.NoticeBeanDaoUtil;
import com.yy.leopard.entities.User;
import com.yy.leopard.event.RedDotEvent;
import com.yy.leopard.widget.WrapContentLinearLayoutManager;
import com.yy.leopard.widget.dialog.ContentOneButtonDialog;
import com.yy.leopard.widget.dialog.impl.CommonDialogListener;
import com.yy.util.util.PreferenceUtil;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabMeFragment extends BaseFragment<FMytabBinding> {
    private TabMeAdapter adapter;
    private BestQaModel mBestQaModel;
    /**
     * Holds the list returned by TabMeModel.getItems(); clickItem reads the tapped row's URL and
     * VIP flag from it.
     */
    private List<SpaceItem> mData;
    private TabMeModel tabMeModel;
    private HeaderHolder headerHolder;
    /**
     * Only one of headerHolder and womanHeaderHolder is created in initViews, chosen by
     * UserUtil.isMan(), so callers check the sex before using either one.
     */
    private TabmeWomenHeadHolder womanHeaderHolder;
    public final static String PRE_NAME = "http://pre-app.example";
    /**
     * Request code passed to MySpaceActivity by the header click; onActivityResult reloads the
     * user center when a result with this code comes back OK.
     */
    public static final int SPACE = 1001;

    /**
     * Builds the men's list header from item_mytab_header and routes its clicks; setData fills it
     * from a UserCenterResponse.
     */
    private class HeaderHolder implements View.OnClickListener {
        private ImageView sexIcon;
        private TextView sexName, nickname, age, constellation;
        private ImageView head;
        private TextView headReview;
        private ImageView headVip;
        private View root;
        /**
         * 头像地址
         */
        private String userIconUrl;
        /**
         * 默认头像
         */
        private int defaultIcon = 0;

        private ConstraintLayout layout_point;
        private TextView tv_me_point, tv_today_point, tv_cash_number, tv_get_point_tag;
        private ImageView iv_get_point;

        public HeaderHolder() {
            root = getLayoutInflater().inflate(R.layout.item_mytab_header, null);
            root.findViewById(R.id.parent).setOnClickListener(this);

            head = (ImageView) root.findViewById(R.id.iv_space_other_head);
            head.setOnClickListener(this);
            headVip = (ImageView) root.findViewById(R.id.iv_space_other_head_vip);
            headReview = (TextView) root.findViewById(R.id.tv_space_other_head_review);
            nickname = (TextView) root.findViewById(R.id.tv_space_other_nickname);
            sexIcon = (ImageView) root.findViewById(R.id.iv_space_other_sex);
            sexName = (TextView) root.findViewById(R.id.tv_space_other_sex);
            age = (TextView) root.findViewById(R.id.tv_space_other_age);
            constellation = (TextView) root.findViewById(R.id.tv_space_other_constellation);

            layout_point = root.findViewById(R.id.layout_point);
            tv_me_point = root.findViewById(R.id.tv_me_point);
            tv_today_point = root.findViewById(R.id.tv_today_point);
            tv_cash_number = root.findViewById(R.id.tv_cash_number);
            iv_get_point = root.findViewById(R.id.iv_get_point);
            tv_get_point_tag = root.findViewById(R.id.tv_get_point_tag);
            tv_me_point.setOnClickListener(this);
            tv_today_point.setOnClickListener(this);
            iv_get_point.setOnClickListener(this);

            // The points block is shown for women and hidden for men.
            if (!UserUtil.isMan()) {
                layout_point.setVisibility(View.VISIBLE);
            } else {
                layout_point.setVisibility(View.GONE);
            }
        }

        public void setData(UserCenterResponse userCenterResponse) {
            userIconUrl = userCenterResponse.getUserIconUrl();
            // Sex 0 selects the man placeholder; any other value, including 1, selects the woman
            // placeholder, which is used both as the loading image and the error image.
            defaultIcon = (userCenterResponse.getSex() == 0 ? R.mipmap.icon_man_default : R.mipmap.icon_woman_default);
            ContextUtils.getInstance().loadImage(getActivity(), userCenterResponse.getUserIconUrl(), this.head, defaultIcon, defaultIcon);
            if (userCenterResponse.getVipLevel() > 0) {
                headVip.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the layout, so the header
                // does not shift when VIP status changes.
                headVip.setVisibility(View.INVISIBLE);
            }
            // Copies the icon URL and review status into the stored user if they differ from what
            // is saved.
            TabMeFragment.this.updateUserData(userCenterResponse);
            // Icon status 0 shows the "under review" label over the avatar; every other status
            // hides it.
            headReview.setVisibility(userCenterResponse.getUserIconStatus() == 0 ? View.VISIBLE : View.GONE);
            nickname.setText(userCenterResponse.getNickname());
            // Only sex 0 and 1 update the sex icon and label; any other value leaves whatever they
            // showed before.
            if (userCenterResponse.getSex() == 0) {
                ContextUtils.getInstance().loadLocalImage(getActivity(), R.mipmap.iv_square_list_sex_boy, sexIcon);
                sexName.setText("男");
            } else if (userCenterResponse.getSex() == 1) {
                ContextUtils.getInstance().loadLocalImage(getActivity(), R.mipmap.iv_square_list_sex_girl_tab, sexIcon);
                sexName.setText("女");
            }
            // An age of 0 or below is treated as unknown and the age view is removed from the
            // layout.
            if (userCenterResponse.getAge() <= 0) {
                age.setVisibility(View.GONE);
            } else {
                age.setVisibility(View.VISIBLE);
                age.setText(userCenterResponse.getAge() + "岁");
            }
            if (TextUtils.isEmpty(userCenterResponse.getConstellation())) {
                constellation.setVisibility(View.GONE);
            } else {
                constellation.setVisibility(View.VISIBLE);
                constellation.setText(userCenterResponse.getConstellation() + "座");
            }

            // The points, today's points, cash and claim tag are updated only when coin info is
            // present; otherwise they keep their previous values.
            if (userCenterResponse.getUserCoinInfo() != null) {
                tv_me_point.setText(userCenterResponse.getUserCoinInfo().getIntegral());
                tv_today_point.setText(userCenterResponse.getUserCoinInfo().getTodayIntegral());

                // getCurrentMoney() must be a numeric string, since Double.parseDouble throws on
                // null or non-numbers; for example "0.00" hides the cash label and "3.5" shows it
                // with the amount.
                if (Double.parseDouble(userCenterResponse.getUserCoinInfo().getCurrentMoney()) > 0) {
                    tv_cash_number.setText("约" + userCenterResponse.getUserCoinInfo().getCurrentMoney() + "元");
                    tv_cash_number.setVisibility(View.VISIBLE);
                } else {
                    tv_cash_number.setVisibility(View.GONE);
                }

                // Integral status 1 shows the "get points" tag; any other status hides it.
                if (userCenterResponse.getUserCoinInfo().getIntegralStatus() == 1) {
                    tv_get_point_tag.setVisibility(View.VISIBLE);
                } else {
                    tv_get_point_tag.setVisibility(View.GONE);
                }
            }
        }

        public View getRoot() {
            return root;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.parent:
                    // Uses request code 1001, equal to SPACE, so returning RESULT_OK from the
                    // space screen triggers tabMeModel.userCenter() in onActivityResult.
                    MySpaceActivity.openActivity(TabMeFragment.this, UserUtil.getUid(), 1001);
                    UmsAgentApiManager.clickPersonalHomePage();
                    break;
                case R.id.iv_space_other_head: //点击头像
                    SettingUploadHeadActivity.openActivity(getActivity(), 5);
                    UmsAgentApiManager.clickUploadAvatarsGuide(7);
                    break;

                // There is no break here, so a tap on total points also runs the today-points
                // branch: both analytics events fire and WelfareActivity opens.
                case R.id.tv_me_point:
                    UmsAgentApiManager.clickWodeyeWodejifen();
                case R.id.tv_today_point:
                    WelfareActivity.openActivity(getActivity(), 2);
                    UmsAgentApiManager.clickWodeyeJinrijifen();

                    break;
                case R.id.iv_get_point:
                    PointActivity.openActivity(getActivity(), 7);
                    UmsAgentApiManager.clickWodeyeQvtixian();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * True between onResume and onPause; combined with getUserVisibleHint() it gates refreshes so
     * they only run while the tab is actually on screen.
     */
    private boolean isResume;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }
    @Override
    public void initViews() {
        // Creates only the holder matching the user's sex; initDataObserver later takes its root
        // view as the list header, so it depends on this having run first.
        if (UserUtil.isMan()) {
            headerHolder = new HeaderHolder();
        } else {
            womanHeaderHolder = new TabmeWomenHeadHolder(getActivity());
        }

        // A zero change duration makes notifyItemChanged calls (red dots, question row) redraw
        // rows without the cross-fade animation.
        mBinding.recyclerView.getItemAnimator().setChangeDuration(0);
        mBinding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void initEvents() {
    }

    @Override
    protected void initDataObserver() {
        tabMeModel = ViewModelProviderHelper.getViewModel(this, TabMeModel.class);
        mBestQaModel = ViewModelProviderHelper.getViewModel(this, BestQaModel.class);

        // The adapter is built on the model's item list, so both share the rows that clickItem
        // later indexes by position.
        mData = tabMeModel.getItems();
        adapter = new TabMeAdapter(mData);

        View headerView = UserUtil.isMan() ? headerHolder.getRoot() : womanHeaderHolder.getRootView();
        adapter.addHeaderView(headerView);
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickItem(position);
            }
        });

        // Each user-center value is sent to the holder for the current sex; for men it may also
        // prompt an avatar upload dialog.
        tabMeModel.getUserCenterMutableLiveData().observe(this, new Observer<UserCenterResponse>() {
            @Override
            public void onChanged(@Nullable UserCenterResponse userCenterResponse) {
                if (UserUtil.isMan()) {
                    if (headerHolder != null) {
                        headerHolder.setData(userCenterResponse);
                    }

                    interceptUploadHead(userCenterResponse);
                } else {
                    if (womanHeaderHolder != null) {
                        womanHeaderHolder.setData(userCenterResponse);
                    }
                }
            }
        });

        // 初始化本地数据
        UserCenterResponse bean = new UserCenterResponse();
        bean.setUserId(UserUtil.getUid());
        bean.setNickname(UserUtil.getUserNickname());
        bean.setUserIconUrl(UserUtil.getUserHeadIcon());
        bean.setUserIconStatus(UserUtil.getUserHeadIconStatus());
        bean.setAge(UserUtil.getUserAge());
        bean.setSex(UserUtil.getUserSex());
        tabMeModel.getUserCenterMutableLiveData().setValue(bean);

        //红点提示
        tabMeModel.getRedDotData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (adapter != null) {
                    // The emitted integer is a data index, so the header count is added to reach
                    // the adapter position; with one header, index 2 updates adapter position 3.
                    adapter.notifyItemChanged(integer + adapter.getHeaderLayoutCount());
                }
            }
        });

        //广告
        if (!ToolsUtil.isUnInterceptFid()) {
            tabMeModel.getAds().observe(this, new Observer<GetAdsResponse>() {
                @Override
                public void onChanged(@Nullable GetAdsResponse getAdsResponse) {

                    mData = tabMeModel.getItems();
                    adapter.notifyDataSetChanged();

                }
            });
        }

        // Only women load quick questions; requestBestQaListData is called after the observer is
        // attached so the response is delivered to it.
        if (!UserUtil.isMan()) {
            mBestQaModel.getBestQaListData().observe(this, new Observer<BestQaBean>() {
                @Override public void onChanged(@Nullable BestQaBean bestQaBean) {
                    //优质问答列表接口
                    if (bestQaBean.getStatus() == 0) {
                        TabMeModel.mQaViewsBeanList.clear();
                        List<BestQaBean.QaViewsBean> qaViews = bestQaBean.getQaViews();
                        for (BestQaBean.QaViewsBean qaViewsBean : qaViews) {
                            if (qaViewsBean.getFastQA() != null) {
                                if (qaViewsBean.getFastQA().getAnsStatus() == -1) {
                                    TabMeModel.mQaViewsBeanList.add(qaViewsBean);
                                }
                            }
                        }

                        if (adapter != null) {
                            // Refreshes the row at data index 3, offset by the header count, after
                            // the question list changes.
                            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + 3);
                        }
                    }
                }
            });
            mBestQaModel.requestBestQaListData();
        }
    }

    private void interceptUploadHead(@Nullable UserCenterResponse userCenterResponse) {
        // The dialog appears only while the tab is visible, the tab-me flag from
        // InterceptUpLoadHeadUtil allows it, and the icon status is -1 or -2; the flag is updated
        // before the dialog is shown.
        if (getUserVisibleHint() && InterceptUpLoadHeadUtil.getTabMeState()
            && (userCenterResponse.getUserIconStatus() == -1
            || userCenterResponse.getUserIconStatus() == -2)) {
            InterceptUpLoadHeadUtil.updateTabMeState();
            ContentOneButtonDialog contentOneButtonDialog = ContentOneButtonDialog.newInstance(
                ContentOneButtonDialog.createArguments("上传头像", "立即上传", "偷偷告诉你，有头像的小哥哥撩妹\n更容易哟~"));
            contentOneButtonDialog.setListener(new CommonDialogListener() {
                @Override
                public void onCancel(DialogFragment dialogFragment) {
                    dialogFragment.dismiss();
                }

                @Override
                public void onConfirm(DialogFragment dialogFragment) {
                    // Confirm opens the upload screen with source 12 and logs the guide click
                    // before dismissing.
                    SettingUploadHeadActivity.openActivity(getActivity(), 12);
                    UmsAgentApiManager.clickUploadAvatarsGuide(5);
                    dialogFragment.dismiss();
                }
            });
            // The dialog can be dismissed by tapping outside or pressing back, as well as by its
            // button.
            contentOneButtonDialog.setOutsideCancelable(true);
            contentOneButtonDialog.setGravity(17);
            contentOneButtonDialog.setBackCancelable(true);
            contentOneButtonDialog.show(getActivity().getSupportFragmentManager());
            UmsAgentApiManager.showUploadAvatarsGuide(5);
        }
    }

    /**
     * Dispatches on the tag of the item at position in the model's list; tags not listed here do
     * nothing.
     */
    private void clickItem(int position) {
        switch (tabMeModel.getItems().get(position).getTag()) {
            case "me_point":
                PointActivity.openActivity(this, 1);
                break;
            case "me_member":
                // 会员中心
                StringBuilder stringBuilder = new StringBuilder(PreferenceUtil.getBaseDomainByHttps("http://app.example"));
                if (UserUtil.isMan()) {
                    stringBuilder.append("/h5/release/#/isvipMan");
                } else {
                    stringBuilder.append("/h5/release/#/isvipFemale");
                }
                CommonWebViewActivity.openActivity(getActivity(), "", stringBuilder.toString(), null);
                UmsAgentApiManager.clickMemberCenter();
                break;
            case "me_setting":
                SettingActivity.openActivity(getActivity());
                UmsAgentApiManager.clickSetting();
                break;
            case "me_gift":
                GiftShowActivity.openActivity(getActivity());
                UmsAgentApiManager.clickGiftPackage();
                break;
            case "me_certification":
                MyCertificationActivity.openActivity(getActivity());
                UmsAgentApiManager.clickMyAuthentication();
                break;
            case "QA":
                BestQaActivity.openActivity(getActivity());
                UmsAgentApiManager.clickQaEntry();
                break;
            case "me_signin":
                SignInActivity.openActivity(getActivity());
                break;
            case "me_welfare":
                WelfareActivity.openActivity(getActivity(), 2);
                UmsAgentApiManager.clickWodeyeFlzx();
                break;
            case "me_attend":
                // The unread count is read before opening FollowActivity and passed to it; the
                // notices are marked read afterwards, only when there were any.
                int attentCount = NoticeBeanDaoUtil.getUnReadAttendNoticeCount();
                FollowActivity.openActivity(this, attentCount);
                if (attentCount > 0) {
                    NoticeBeanDaoUtil.setAttendNoticeRead();
                }
                break;
            case "AVERT":
                UmsAgentApiManager.clickLoveTeachBtn();
                // Non-VIP users are sent to the VIP payment page unless the item's notVipIntercept
                // is 1; VIP users, and items with notVipIntercept 1, open the item's URL with
                // "?source=2" appended.
                if (!UserUtil.isVip() && mData.get(position).getNotVipIntercept() != 1) {
                    PayInterceptH5Activity.openVIP(mActivity, 7);
                } else {
                    SpaceItem spaceItem = mData.get(position);
                    CommonWebViewActivity.openActivity(getActivity(), "", spaceItem.getUrl() + "?source=2", new LoveTeachJS());
                }
                break;
            case "me_phone_bill":
                String url = "";
                // When the stored base domain equals PRE_NAME, a fixed HTTPS phone-bill address is
                // used; otherwise the route is appended to the HTTPS base domain.
                if (PreferenceUtil.getBaseDomain("http://app.example").equals(PRE_NAME)) {
                    url = "https://app.example/h5/release/#/sendPhoneBill";
                } else {
                    url = PreferenceUtil.getBaseDomainByHttps("http://app.example") + "/h5/release/#/sendPhoneBill";
                }
                CommonWebViewActivity.openActivity(getActivity(), "", url, new PhoneBillJs());
                UmsAgentApiManager.getPhonebill();
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.f_mytab;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible it logs a view event and requests fresh user-center
        // data, which flows back through the LiveData observer.
        if (getUserVisibleHint()) {
            UmsAgentApiManager.onEvent("xqMySpaceView");
            tabMeModel.userCenter();
        }
        userVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        userVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * Runs only while resumed and visible; women also refresh the red dots before the full rebind,
     * while men only rebind, and only if the adapter exists.
     */
    private void userVisible() {
        if (isResume && getUserVisibleHint()) {
            if (!UserUtil.isMan()) {
                tabMeModel.refreshRedDot();
                adapter.notifyDataSetChanged();
            }

            if (UserUtil.isMan() && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results for SPACE reload the user center; the super call runs either way.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SPACE) {
                tabMeModel.userCenter();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Clears the model before super.onDestroy(), then unregisters from the EventBus
        // registration made in onCreate.
        if (tabMeModel != null) {
            tabMeModel.onCleared();
        }

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redDotEvent(RedDotEvent event) {
        // Red dots are refreshed only while resumed and visible; for women, userVisible refreshes
        // them again when the tab next comes on screen.
        if (isResume && getUserVisibleHint()) {
            tabMeModel.refreshRedDot();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNoticeData(RefreshNoticeEvent event) {
        refreshAttendUnReadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFastQAList(CompleteQAEvent event) {
        if (event != null) {
            String queId = event.getQueId();
            List<BestQaBean.QaViewsBean> mQaViewsBean = TabMeModel.mQaViewsBeanList;

            // Compares as strings, so a numeric queId of 42 becomes "42" before matching the
            // event's id; every entry has a non-null FastQA because the observer only adds those.
            for (Iterator itor = mQaViewsBean.iterator(); itor.hasNext(); ) {
                Object element = itor.next();
                String tempQueId = "" + ((BestQaBean.QaViewsBean) element).getFastQA().getQueId();
                if (tempQueId.equals(queId)) {
                    //如果问题已回答，则移除，不再显示
                    itor.remove();
                    if (adapter != null) {
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + 3);
                    }
                    // Stops after the first match, so at most one question is removed per event.
                    break;
                }
            }
        }
    }

    /**
     * Rebinds every row so the list shows the current notice data.
     */
    private synchronized void refreshAttendUnReadCount() {
        adapter.notifyDataSetChanged();
    }

    private void updateUserData(UserCenterResponse userCenterResponse) {
        // 这边是更新一下头像状态
        if (!(TextUtils.equals(userCenterResponse.getUserIconUrl(), UserUtil.getUserHeadIcon())
            && UserUtil.getUser().getIconStatus() == userCenterResponse.getUserIconStatus())) {
            User user = new User();
            user.setUserIcon(userCenterResponse.getUserIconUrl());
            user.setIconStatus(userCenterResponse.getUserIconStatus());
            UserUtil.syncUserInfo(user);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHead(UpdateHeadEvent event) {

        // Reloads the user center so the header shows the new avatar.
        tabMeModel.userCenter();
    }
}
