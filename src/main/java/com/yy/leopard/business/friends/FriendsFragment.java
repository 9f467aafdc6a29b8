/*
 * Shows the message inbox tab: a list of conversations, with a header row for recent visitors and,
 * for users who are not men, an entry for the beckoning list with a red dot. FriendsModel's inbox
 * LiveData refills the shared mData list behind FriendsAdapter. The same observer switches the
 * empty and publish placeholders and asks for missing user distances. Each time the tab becomes
 * visible, it refreshes the visitor count, the beckoning dot, a pending task dialog or
 * notification prompt, and the upload-avatar banner. EventBus events, registered in onCreate and
 * unregistered in onDestroy, trigger the same refreshes from elsewhere. Opening a chat records its
 * id so onActivityResult can update that row's unread count.
 */
package com.yy.leopard.business.friends;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyup.common.utils.CollectionUtils;
import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.Constant;
import com.yy.leopard.base.BaseFragment;
import com.yy.leopard.bizutils.ResultCallBack;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.data.SystemUserLocProvider;
import com.yy.leopard.business.data.model.RequestDistanceModel;
import com.yy.leopard.business.dynamic.PublishDynamicActivity;
import com.yy.leopard.business.friends.activity.BeckoningListActivity;
import com.yy.leopard.business.friends.event.RefreshBeckoningEvent;
import com.yy.leopard.business.friends.model.BeckoningListModel;
import com.yy.leopard.business.friends.response.HasHeartResponse;
import com.yy.leopard.business.main.response.ArrivalResponse;
import com.yy.leopard.business.msg.chat.ui.AdminChatActivity;
import com.yy.leopard.business.msg.chat.ui.ChatActivity;
import com.yy.leopard.business.msg.favor.FavorGradeModel;
import com.yy.leopard.business.msg.favor.response.UserInfoBean;
import com.yy.leopard.business.setting.SettingUploadHeadActivity;
import com.yy.leopard.business.space.activity.VisitorActivity;
import com.yy.leopard.business.space.event.NewVisitorEvent;
import com.yy.leopard.business.space.response.AccountCenterResponse;
import com.yy.leopard.business.user.dialog.HomePageTaskDialog;
import com.yy.leopard.databinding.FFriendBinding;
import com.yy.leopard.db.utils.VisitorDatabase;
import com.yy.leopard.entities.Visitor;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.socketio.utils.ChatUtils;
import com.yy.leopard.socketio.utils.NotificationUtil;
import com.yy.leopard.widget.MarginLineItemDecoration;
import com.yy.leopard.widget.dialog.ContentOneButtonDialog;
import com.yy.leopard.widget.dialog.impl.CommonDialogListener;
import com.yy.util.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendsFragment extends BaseFragment<FFriendBinding> implements View.OnClickListener {
    /**
     * Request code passed when opening AdminChatActivity or ChatActivity; onActivityResult only
     * acts on results carrying this code.
     */
    private final int CHAT_REQUEST_CODE = 1001;
    private FriendsAdapter mAdapter;
    /**
     * Backing list owned by mAdapter; the inbox observer clears and refills it in place, so the
     * adapter keeps the same reference.
     */
    private List<MessageInboxBean> mData;
    private FriendsModel model;
    private FavorGradeModel favorGradeModel;
    private RequestDistanceModel mDistanceModel;
    private BeckoningListModel beckoningListModel;

    TextView tvVisitorCount;
    /**
     * Cache of locally stored visitor avatar URLs; it is filled from VisitorDatabase only while
     * null or empty, and after each merge it is replaced with the merged list.
     */
    private List<String> mVisitorIconList;

    /**
     * The _id of the inbox row most recently opened, read later in onActivityResult.
     */
    private long selectId;

    /**
     * Starts true and is set false once the upload-avatar banner has been shown, so the banner
     * appears at most once per fragment instance.
     */
    private boolean isShowUpLoadHeadView = true;

    ImageView ivUserIcon1;
    ImageView ivUserIcon2;
    ImageView ivUserIcon3;

    @Override
    public int getContentViewId() {
        return R.layout.f_friend;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initDataObserver() {
        // The three observers below write into mData and mAdapter, which initViews creates, so
        // both must exist before the first value arrives.
        model = ViewModelProviderHelper.getViewModel(this, FriendsModel.class);
        favorGradeModel = ViewModelProviderHelper.getViewModel(this, FavorGradeModel.class);

        mDistanceModel = ViewModelProviderHelper.getViewModel(this, RequestDistanceModel.class);
        mDistanceModel.getDistanceLiveData().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(@Nullable BaseResponse response) {
                // Distances are read by the adapter while it binds rows, so a redraw is enough
                // once new distance data lands.
                mAdapter.notifyDataSetChanged();
            }
        });
        model.getInboxs().observe(this, new Observer<List<MessageInboxBean>>() {
            @Override
            public void onChanged(@Nullable List<MessageInboxBean> messageInboxBeans) {
                mData.clear();
                mData.addAll(messageInboxBeans);
                mAdapter.notifyDataSetChanged();

                // The empty state depends on gender: men get emptyView with their own tip text,
                // others get the publish placeholder instead.
                if (CollectionUtils.isEmpty(mData)) {
                    if (UserUtil.isMan()) {
                        ((FFriendBinding) mBinding).emptyView.setVisibility(View.VISIBLE);
                        TextView tips = (TextView) ((FFriendBinding) mBinding).emptyView.findViewById(R.id.tv_tips);
                        tips.setTextColor(Color.parseColor("#8c909d"));
                        tips.setText("还没有收到来信\n找喜欢的人，聊聊天吧");
                        ((FFriendBinding) mBinding).publishEmptyView.setVisibility(View.GONE);
                    } else {
                        ((FFriendBinding) mBinding).emptyView.setVisibility(View.GONE);
                        ((FFriendBinding) mBinding).publishEmptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (UserUtil.isMan()) {
                        ((FFriendBinding) mBinding).emptyView.setVisibility(View.GONE);
                    } else {
                        // For users who are not men, an inbox holding only one admin conversation
                        // still counts as empty, so the publish placeholder stays visible.
                        if (mData.size() == 1 && ChatUtils.isAdminUser(mData.get(0).getFromUserId())) {
                            ((FFriendBinding) mBinding).publishEmptyView.setVisibility(View.VISIBLE);
                            ((FFriendBinding) mBinding).emptyGuideView.setVisibility(View.GONE);
                        } else {
                            ((FFriendBinding) mBinding).publishEmptyView.setVisibility(View.GONE);
                            ((FFriendBinding) mBinding).emptyGuideView.setVisibility(View.GONE);
                        }
                    }
                    // Only users with no cached location in SystemUserLocProvider are put into the
                    // distance request, and the request is sent inside the loop, once per inbox
                    // row.
                    if (SystemUserLocProvider.getInstance().isShowDistance("0")) {
                        int size = mData.size();
                        for (int i = 0; i < size; i++) {
                            String userId = mData.get(i).getUserId();
                            ArrivalResponse.LocationListBean userLocationInfo = SystemUserLocProvider.getInstance().getUserLocationInfo(userId);
                            List<String> userList = new ArrayList<>();
                            if (userLocationInfo == null) {
                                userList.add(userId);
                            }

                            mDistanceModel.getUsersDistance(userList);
                        }
                    }
                }
            }
        });
        model.requestMsgInbox();

        beckoningListModel = ViewModelProviderHelper.getViewModel(this, BeckoningListModel.class);
        beckoningListModel.getHasHeartData().observe(this, new Observer<HasHeartResponse>() {
            @Override
            public void onChanged(@Nullable HasHeartResponse response) {
                // The dot changes only on a status 0 response; any other status leaves it as it
                // was.
                if (response.getStatus() == 0) {
                    if (response.getHasHeartTips() > 0) {
                        ((FFriendBinding) mBinding).beckoningDot.setVisibility(View.VISIBLE);
                    } else {
                        ((FFriendBinding) mBinding).beckoningDot.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The beckoning entry is hidden for men in initViews, so the heart check is only requested
        // for others.
        if (!UserUtil.isMan()) {
            beckoningListModel.hasHeart();
        }
    }

    private void showUploadHeadView() {
        // Runs only for male guest users while the banner has not yet been shown; favorGradeModel
        // is null until initDataObserver has run.
        if (UserUtil.isMan() && favorGradeModel != null && Constant.isGuest && isShowUpLoadHeadView) {
            favorGradeModel.getUserIconState().observe(this, new Observer<UserInfoBean>() {
                @Override
                public void onChanged(@Nullable UserInfoBean userInfoBean) {
                    // Icon status -1 or -2 triggers the banner; the header view can be null when
                    // the adapter has no header child yet.
                    if (getShowHeaderView() != null && (userInfoBean.getIconStatus() == -1 || userInfoBean.getIconStatus() == -2)) {
                        isShowUpLoadHeadView = false;//上传头像，关闭操作，只能显示一次
                        getShowHeaderView().findViewById(R.id.layout_upload_head).setVisibility(View.VISIBLE);
                        getShowHeaderView().findViewById(R.id.divider).setVisibility(View.GONE);
                        // Both the upload and the close handlers hide the banner and restore the
                        // divider, so the header looks the same whichever the user picks.
                        getShowHeaderView().findViewById(R.id.layout_upload_head).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Launches the upload screen with the value 10; the fragment does
                                // not check for this value in onActivityResult.
                                SettingUploadHeadActivity.openActivity(getActivity(), 10);
                                getShowHeaderView().findViewById(R.id.layout_upload_head).setVisibility(View.GONE);
                                getShowHeaderView().findViewById(R.id.divider).setVisibility(View.VISIBLE);
                                UmsAgentApiManager.clickUploadAvatarsGuide(3);
                            }
                        });
                        getShowHeaderView().findViewById(R.id.iv_close_upload_head).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getShowHeaderView().findViewById(R.id.layout_upload_head).setVisibility(View.GONE);
                                getShowHeaderView().findViewById(R.id.divider).setVisibility(View.VISIBLE);

                            }
                        });
                        UmsAgentApiManager.showUploadAvatarsGuide(3);
                    }
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the tab becomes visible, all four refreshes run again.
        if (isVisibleToUser) {
            requestVisitorCount();
            requestBeckoningReddot();
            getGiftTask();
            showUploadHeadView();
        }
    }

    private void getGiftTask() {
        // A pending register task takes priority: the notification prompt is checked only when no
        // task dialog is queued, so both never come up on the same visit.
        if (Constant.registerTask != null && UserUtil.isMan()) {
            UIUtils.postDelayed(new Runnable() {

                @Override
                public void run() {
                    HomePageTaskDialog dialog = new HomePageTaskDialog();
                    dialog.setTask(Constant.registerTask);
                    dialog.setIsGetFreeGift(Constant.pendingCount);
                    dialog.setSource(1);
                    dialog.show(getFragmentManager());
                    // Clearing the shared task after showing it keeps the dialog from coming back
                    // on the next visibility change.
                    Constant.registerTask = null;
                }
            }, 500L);
        } else if (UserUtil.isMan()) {
            judgementNoticePermissions();
        }
    }

    private void judgementNoticePermissions() {
        // NOTICER_SWITCH defaults to true, so the prompt is allowed unless the user setting has
        // been saved as false.
        boolean flag = ShareUtil.getUserBoolean("NOTICER_SWITCH", true);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
        String now = simpleDateFormat.format(new Date());
        // The default value works as a marker for "never prompted": once a timestamp is saved,
        // later calls go to the 24-hour check instead.
        String last_time_notice = ShareUtil.getUserString("DIALOG_NOTICE_LAST_TIME", "首次提醒");
        try {
            if (!NotificationUtil.isNotificationEnabled(getActivity())) {
                if (flag && last_time_notice.equals("首次提醒")) {
                    //第一次提醒
                    showNotifyDialog();
                    ShareUtil.saveUserString("DIALOG_NOTICE_LAST_TIME", now);
                } else if (flag) {
                    if (judgmentDate(last_time_notice, now)) {
                        //间隔24小时
                        showNotifyDialog();
                        ShareUtil.saveUserString("DIALOG_NOTICE_LAST_TIME", now);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses both strings with the same pattern used when saving, so the precision is whole
     * seconds. A negative gap, where the saved time is later than now, returns false. Otherwise it
     * returns true when the gap is at least 24 hours: a gap of 86,400,000 ms gives 24.0 and
     * returns true, while 23 hours 59 minutes gives about 23.98 and returns false.
     */
    public static boolean judgmentDate(String lastDate, String now) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
        Date oldDate = sdf.parse(lastDate);
        long oldDateMillisecond = oldDate.getTime();
        Date addData = sdf.parse(now);
        long addDateMillisecond = addData.getTime();
        long time = addDateMillisecond - oldDateMillisecond;
        if (time < 0) {
            return false;
        } else {
            return time * 1.0 / (1000 * 60 * 60) >= 24 ? true : false;
        }
    }

    private void showNotifyDialog() {
        // A one-button dialog; its confirm handler sends the user to the system notification
        // settings and logs the click, and its cancel handler only dismisses it.
        ContentOneButtonDialog contentTwoButtonDialog = ContentOneButtonDialog.newInstance(ContentOneButtonDialog.createArguments("别错过重要消息", "立即去设置", "打开推送获得实时消息和推送通知"));
        contentTwoButtonDialog.setListener(new CommonDialogListener() {
            @Override
            public void onCancel(DialogFragment dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(DialogFragment dialog) {
                dialog.dismiss();
                NotificationUtil.openNotificationSetting(getActivity());
                UmsAgentApiManager.clickNoticePop("0");
            }
        });
        contentTwoButtonDialog.setGravity(Gravity.CENTER);
        contentTwoButtonDialog.setCanceledOnTouchOutside(true);
        contentTwoButtonDialog.show(getActivity().getSupportFragmentManager());
        UmsAgentApiManager.showNoticePop("0");
    }

    private void requestBeckoningReddot() {
        // Same gender rule as in initDataObserver; the null check matters because this can run
        // from setUserVisibleHint or an event before initDataObserver has created the model.
        if (!UserUtil.isMan()) {
            if (beckoningListModel != null) {
                beckoningListModel.hasHeart();
            }
        }
    }

    public void requestVisitorCount() {
        // Builds a new response holding the access count and at most getVisitorMaxCount()
        // non-default icon URLs. It goes straight to setVisitorData when that cap is reached, and
        // otherwise tops up from local visitor records. For example, five server URLs of which two
        // are default icons still yield three icons and skip the local lookup.
        HttpApiManger.getInstance().request("/zone/accountCenter", new GeneralRequestCallBack<AccountCenterResponse>() {
            @Override
            protected void onSuccess(AccountCenterResponse response) {
                if (response.getStatus() == 0) {
                    AccountCenterResponse tempResponse = new AccountCenterResponse();
                    ArrayList<String> icons = new ArrayList<>();

                    tempResponse.setLatestAccessNum(response.getLatestAccessNum());
                    for (String url : response.getListIcon()) {
                        if (!StringUtils.isDefaultIconUrl(url)) {
                            icons.add(url);
                        }
                        if (icons.size() == getVisitorMaxCount()) {
                            break;
                        }
                    }
                    tempResponse.setLatestAccessNum(response.getLatestAccessNum());
                    tempResponse.setListIcon(icons);
                    if (icons.size() < getVisitorMaxCount()) {
                        getLocalVisitorIcons(tempResponse);
                    } else {
                        setVisitorData(tempResponse);
                    }
                }
            }
        });

    }

    /**
     * Queries the database only while the cache is empty; otherwise the cached URLs are merged
     * right away.
     */
    private void getLocalVisitorIcons(AccountCenterResponse accountCenterResponse) {
        if (CollectionUtils.isEmpty(mVisitorIconList)) {
            VisitorDatabase.queryVisitors(new ResultCallBack<List<Visitor>>() {

                @Override
                public void result(List<Visitor> visitors) {
                    // Keeps at most getVisitorMaxCount() non-default local icon URLs, in the order
                    // VisitorDatabase returns them.
                    mVisitorIconList = new ArrayList<>();
                    for (Visitor visitor : visitors) {
                        if (!StringUtils.isDefaultIconUrl(visitor.getUserIconUrl())) {
                            mVisitorIconList.add(visitor.getUserIconUrl());
                        }
                        if (mVisitorIconList.size() == getVisitorMaxCount()) {
                            break;
                        }
                    }
                    updateListIcon(accountCenterResponse);
                }
            });
        } else {
            updateListIcon(accountCenterResponse);
        }
    }

    /**
     * Appends cached URLs that are not already present until the list reaches the cap. For
     * example, server list [A] with cache [A, B, C, D] skips A, then adds B and C and stops at [A,
     * B, C]. The cache is then replaced with that merged list.
     */
    private void updateListIcon(AccountCenterResponse response) {
        ArrayList<String> listIcon = response.getListIcon();
        for (String url : mVisitorIconList) {
            if (!listIcon.contains(url)) {
                listIcon.add(url);
            }
            if (listIcon.size() == getVisitorMaxCount()) {
                break;
            }
        }
        mVisitorIconList.clear();
        mVisitorIconList.addAll(listIcon);
        setVisitorData(response);
    }

    private void setVisitorData(AccountCenterResponse response) {
        //访问消息数
        if (response.getLatestAccessNum() > 0) {
            tvVisitorCount.setVisibility(View.VISIBLE);
            if (response.getLatestAccessNum() > 999) {
                tvVisitorCount.setText("+999");
            } else {
                tvVisitorCount.setText("+" + response.getLatestAccessNum());
            }
        } else {
            tvVisitorCount.setVisibility(View.GONE);
        }

        //访客头像
        switch (response.getListIcon().size()) {
            case 0:
                ivUserIcon1.setVisibility(View.GONE);
                ivUserIcon2.setVisibility(View.GONE);
                ivUserIcon3.setVisibility(View.GONE);
                break;
            case 1:
                ivUserIcon1.setVisibility(View.VISIBLE);
                ContextUtils.getInstance().loadImage(getContext(), response.getListIcon().get(0), ivUserIcon1, 0, 0);
                ivUserIcon2.setVisibility(View.GONE);
                ivUserIcon3.setVisibility(View.GONE);
                break;
            case 2:
                ivUserIcon1.setVisibility(View.VISIBLE);
                ContextUtils.getInstance().loadImage(getContext(), response.getListIcon().get(0), ivUserIcon2, 0, 0);
                ContextUtils.getInstance().loadImage(getContext(), response.getListIcon().get(1), ivUserIcon1, 0, 0);
                ivUserIcon2.setVisibility(View.VISIBLE);
                ivUserIcon3.setVisibility(View.GONE);
                break;
            case 3:
                ivUserIcon1.setVisibility(View.VISIBLE);
                ivUserIcon2.setVisibility(View.VISIBLE);
                ivUserIcon3.setVisibility(View.VISIBLE);
                ContextUtils.getInstance().loadImage(getContext(), response.getListIcon().get(0), ivUserIcon3, 0, 0);
                ContextUtils.getInstance().loadImage(getContext(), response.getListIcon().get(1), ivUserIcon2, 0, 0);
                ContextUtils.getInstance().loadImage(getContext(), response.getListIcon().get(2), ivUserIcon1, 0, 0);

                break;
        }
    }

    @Override
    public void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((FFriendBinding) mBinding).recyclerView.setLayoutManager(linearLayoutManager);
        ((FFriendBinding) mBinding).recyclerView.addItemDecoration(new MarginLineItemDecoration(UIUtils.dip2px(1) / 2, UIUtils.dip2px(80), Color.parseColor("#DEE1E7")));

        mData = new ArrayList<>();
        mAdapter = new FriendsAdapter(mData, getActivity());
        // The header is adapter position 0, so inbox row i is adapter position i + 1.
        mAdapter.addHeaderView(getHeaderView());

        if (UserUtil.isMan()) {
            ((FFriendBinding) mBinding).rlBeckoning.setVisibility(View.GONE);
        } else {
            ((FFriendBinding) mBinding).rlBeckoning.setVisibility(View.VISIBLE);
        }
        ((FFriendBinding) mBinding).recyclerView.setAdapter(mAdapter);

    }

    private View getHeaderView() {
        // Inflated with no parent, so explicit layout params are set below to make the header span
        // the list width.
        View inflate = getLayoutInflater().inflate(R.layout.item_msgtab_head, null);
        if (inflate != null) {
            if (inflate.findViewById(R.id.item_visitor_root) != null) {
                inflate.findViewById(R.id.item_visitor_root).setOnClickListener(this);
            }
        }
        // These views are kept in fields so setVisitorData can fill the header later.
        tvVisitorCount = (TextView) inflate.findViewById(R.id.item_tv_visitor_count);
        ivUserIcon1 = (ImageView) inflate.findViewById(R.id.item_iv_user_icon_1);
        ivUserIcon2 = (ImageView) inflate.findViewById(R.id.item_iv_user_icon_2);
        ivUserIcon3 = (ImageView) inflate.findViewById(R.id.item_iv_user_icon_3);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return inflate;
    }

    /**
     * Returns the header view added in initViews, as the first child of the adapter's header
     * layout, or null if there is none.
     */
    private View getShowHeaderView() {
        LinearLayout headerLayout = mAdapter.getHeaderLayout();
        if (headerLayout != null && headerLayout.getChildCount() > 0) {
            return headerLayout.getChildAt(0);
        }
        return null;
    }

    @Override
    public void initEvents() {
        // The visitor header row gets its click listener in getHeaderView, so all four ids end up
        // in onClick.
        addClick(this, R.id.tv_empty_publish, R.id.rl_beckoning, R.id.title_layout);
        mAdapter.setOnNewItemClickListener(new FriendsAdapter.OnNewItemClickListener() {
            @Override
            public void onNewItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position here is used as an index into mData, and the refresh below adds one
                // for the header.
                MessageInboxBean messageInboxBean = mData.get(position);
                selectId = messageInboxBean.get_id();
                // Admin conversations are checked by getUserId and card-notice ones by
                // getFromUserId. A card-notice tap only logs an analytics event and opens no
                // screen.
                if (ChatUtils.isAdminUser(messageInboxBean.getUserId())) {
                    AdminChatActivity.openActivity(FriendsFragment.this, CHAT_REQUEST_CODE, messageInboxBean);
                } else if (ChatUtils.isCardNoticeUser(messageInboxBean.getFromUserId())) {
                    UmsAgentApiManager.onEvent("xqCardClickNotice");
                } else {
                    ChatActivity.openActivity(FriendsFragment.this, CHAT_REQUEST_CODE, messageInboxBean);
                }
                // The unread count is set to zero and saved in every branch, including the
                // card-notice one that opens no chat.
                messageInboxBean.setUreadCount(0);
                MessagesInboxDaoUtil.update(messageInboxBean, null);
                // position + 1 skips the header view
                mAdapter.notifyItemChanged(position + 1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_empty_publish:
                UmsAgentApiManager.clickPublishDynamic(6);
                PublishDynamicActivity.openActivity(getActivity(), null, "", "", 6, false, "", "", 0, 0L);
                break;
            case R.id.rl_beckoning:
                BeckoningListActivity.openActivity(getActivity());
                UmsAgentApiManager.clickLovePage();
                break;
            case R.id.item_visitor_root:
                VisitorActivity.Companion.openActivity(getActivity());
                // The badge is hidden locally at once; the next requestVisitorCount sets it again
                // from the server count.
                tvVisitorCount.setVisibility(View.GONE);
                UmsAgentApiManager.clickRecentVisitors();
                break;
        }
    }

    /**
     * Cap of three visitor avatars, matching the three header image views; the server filter, the
     * local filter and the merge all stop at it.
     */
    private int getVisitorMaxCount() {
        return 3;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void visitorDotEvent(NewVisitorEvent event) {
        requestVisitorCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rfreshBeckoningData(RefreshBeckoningEvent event) {
        requestBeckoningReddot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshMessageInboxEvent event) {
        // A positive delay schedules the reload on the root view; zero or a negative value reloads
        // immediately.
        if (event.getDelayTime() > 0) {
            mBinding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    model.requestMsgInbox();
                }
            }, event.getDelayTime());
        } else {
            model.requestMsgInbox();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from a chat opened by this fragment updates the unread count,
        // using the id saved at click time.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHAT_REQUEST_CODE) {
                model.updateUnReadCount(selectId);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the events stop reaching this instance
        // after it is destroyed.
        EventBus.getDefault().unregister(this);

    }

}
