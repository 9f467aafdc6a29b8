/*
 * Shows a welfare screen that combines a points-and-cash header, a daily sign-in grid inside that
 * header, a task list and a footer, all fed by the LiveData of a TaskModel and a SignInModel.
 * initViews builds the task adapter and attaches the inflated header and footer, initEvents wires
 * clicks, pull-to-refresh and scrolling, and initDataObserver registers every observer and then
 * fires the first sign-list and sign-in requests. Resume, pull-to-refresh, a
 * ScenarioMatchSucessEvent and a successful reward or task completion all call requestData, which
 * reloads the points summary and the task list together. showHeadView and initSignList both find
 * the header as the first child of the adapter's header layout, so they rely on addHeaderView
 * having run. Vertical scrolling adds up into a distance that fades in the title bar background.
 */
package com.yy.leopard.business.space.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.ComponentName;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyup.common.utils.CollectionUtils;
import com.sunfusheng.marqueeview.MarqueeView;
import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.bizutils.WelfareRedDotUtil;
import com.yy.leopard.business.setting.bean.UpdateHeadEvent;
import com.yy.leopard.business.space.adapter.TaskAdapter;
import com.yy.leopard.business.space.adapter.WelfareSignAdapter;
import com.yy.leopard.business.space.bean.GetRewardBean;
import com.yy.leopard.business.space.bean.SignInDayList;
import com.yy.leopard.business.space.bean.TaskAllListBean;
import com.yy.leopard.business.space.bean.TaskListBean;
import com.yy.leopard.business.space.bean.WelfareBean;
import com.yy.leopard.business.space.dialog.SignInGetPointDialog;
import com.yy.leopard.business.space.dialog.WelfareGetPointDialog;
import com.yy.leopard.business.space.inter.GetGiftListener;
import com.yy.leopard.business.space.model.SignInModel;
import com.yy.leopard.business.space.model.TaskModel;
import com.yy.leopard.business.space.response.RewardGuideBean;
import com.yy.leopard.business.space.response.SignInResponse;
import com.yy.leopard.business.space.response.SignInViewResponse;
import com.yy.leopard.business.webview.CommonWebViewActivity;
import com.yy.leopard.databinding.ActivityWelfareBinding;
import com.yy.leopard.event.RedDotEvent;
import com.yy.leopard.event.ScenarioMatchSucessEvent;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.socketio.utils.NotificationUtil;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelfareActivity extends BaseActivity<ActivityWelfareBinding> implements View.OnClickListener, GetGiftListener {

    /**
     * Entry sources passed as the "source" extra; initViews falls back to SOURCE_SNACKBAR when the
     * extra is absent, and the value is forwarded to every task-list request.
     */
    public static final int SOURCE_SNACKBAR = 1;    //从SnackBar进入
    public static final int SOURCE_ICON = 2;
    public static final int SOURCE_CASH = 3;

    /**
     * Backing list shared with TaskAdapter; updateTaskData rebuilds it in place with item types 0
     * to 3 so the adapter keeps the same reference.
     */
    private List<TaskListBean> mData;
    private TaskAdapter adapter;
    private TaskModel model;
    private SignInModel signInModel;
    /**
     * Created together with mSignAdapter on the first sign-in view response and refilled in place
     * after that.
     */
    private List<SignInDayList> signLists;
    private WelfareSignAdapter mSignAdapter;

    private int source;
    /**
     * Last scroll state; the title fade only reacts to scroll deltas while this is not idle.
     */
    private int currentState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Running sum of vertical scroll deltas, used as the scroll offset for the title fade.
     */
    private int mDistance = 0;
    /**
     * Stays empty until showHeadView stores the rule URL from a welfare response; the rules button
     * opens whatever is stored at click time.
     */
    private String webUrl = "";     //规则的链接

    public static void openActivity(Activity activity,int source) {
        Intent intent = new Intent(activity, WelfareActivity.class);
        intent.putExtra("source",source);
        activity.startActivity(intent);
    }

    /**
     * Builds an explicit intent from a package name and this class's name without starting it, so
     * the caller decides how to launch it; the source is carried the same way as in openActivity.
     */
    public static Intent generalIntent(String appName, int source) {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(appName, WelfareActivity.class.getName());
        intent.setComponent(componentName);
        intent.putExtra("source",source);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner stays on until updateTaskData receives a task list or a request fails.
        mBinding.swipeRefreshLayout.setRefreshing(true);
        requestData();

        // Runs on every resume, since notification permission can change while the screen is in
        // the background.
        checkNoticeTask();
    }

    @Override
    protected void onDestroy() {
        // Posts the head update before teardown; unregistering here balances the register call in
        // initViews.
        EventBus.getDefault().post(new UpdateHeadEvent());
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {
        UmsAgentApiManager.showFlzx();
        setInterceptMsgInfo("", "-10002");
        WelfareRedDotUtil.clearRedDot();
        // Clears the stored red dot and posts an event so other subscribers can update their
        // badge.
        EventBus.getDefault().post(new RedDotEvent(2));
        // Registration is required for scenarioMatchSucessEvent to receive events until onDestroy.
        EventBus.getDefault().register(this);
        source = getIntent().getIntExtra("source", SOURCE_SNACKBAR);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mData = new ArrayList<>();
        adapter = new TaskAdapter(mData,this);
        adapter.setFragmentManager(getSupportFragmentManager());
        adapter.setGetGiftListener(this);
        mBinding.recyclerView.setAdapter(adapter);
        // The header must be added here because showHeadView and initSignList look it up as the
        // first child of the header layout.
        adapter.addHeaderView(getHeaderView());
        adapter.addFooterView(getFooterView());
        // The title background starts fully transparent; mutate keeps the alpha change from
        // reaching other users of the same drawable.
        mBinding.layoutTitle.getBackground().mutate().setAlpha(0);
    }

    @Override
    public void initEvents() {
        mBinding.ivBack.setOnClickListener(this);
        mBinding.tvRules.setOnClickListener(this);
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mBinding.swipeRefreshLayout.setRefreshing(true);
                requestData();
            }
        });
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recorded so onScrolled can ignore callbacks fired while the list is idle, such
                // as those from layout changes.
                currentState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (currentState != RecyclerView.SCROLL_STATE_IDLE) {  //判断屏幕非静止状态，也就是手指还在屏幕上拖动，或者屏幕还在滚动的时候
                    judgeTitleLayoutShow(dy);
                }
            }
        });
    }

    @Override
    protected void initDataObserver() {
        signInModel = ViewModelProviderHelper.getViewModel(this, SignInModel.class);
        model = ViewModelProviderHelper.getViewModel(this, TaskModel.class);
        model.getmWelfareData().observe(this, new Observer<WelfareBean>() {
            @Override
            public void onChanged(@Nullable WelfareBean welfareBean) {
                showHeadView(welfareBean);
            }
        });
        model.getTaskAllListData().observe(this, new Observer<TaskAllListBean>() {
            @Override
            public void onChanged(@Nullable TaskAllListBean allListBean) {
                updateTaskData(allListBean);
            }
        });
        model.getmGetGiftData().observe(this, new Observer<GetRewardBean>() {
            @Override
            public void onChanged(@Nullable GetRewardBean giftBean) {
                // Status 0 means the reward was granted: a popup type of -1 only shows a toast,
                // any other type opens the dialog with the red packet count, and both reload the
                // page. On failure the toast is shown and rows are redrawn without reloading. The
                // loading dialog opened in setGetGiftListenerOnClick is closed in both branches.
                if (giftBean.getStatus() == 0){
                    if (giftBean.getPopupView().getType() == -1){
                        UIUtils.showToast("奖励领取成功");
                    } else {
                        showRedDialog("任务完成", "恭喜获得" + giftBean.getUserTaskInfo().getRedPacketCount() + "积分！", 1, giftBean.getPopupView());
                    }
                    requestData();
                } else {
                    ToolsUtil.showToast(giftBean.getToastMsg());
                    adapter.notifyDataSetChanged();
                }
                LoadingDialogUitl.dismiss();
            }
        });
        model.getmCompleteTaskData().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(@Nullable BaseResponse baseResponse) {
                // On success the page reloads and the stored flag stops checkNoticeTask from
                // requesting completion again.
                if(baseResponse.getStatus() == 0){
                    requestData();
                    ShareUtil.saveBoolean("COMPLETE_NOTICE_TASK", true);
                }else{
                    ToolsUtil.showToast(baseResponse.getToastMsg());
                }
            }
        });
        signInModel.getSignInViewResponseData().observe(this, new Observer<SignInViewResponse>() {
            @Override
            public void onChanged(@Nullable SignInViewResponse signInViewResponse) {
                if (signInViewResponse != null) {
                    initSignList(signInViewResponse);
                }
            }
        });
        signInModel.getSignInResponseData().observe(this, new Observer<SignInResponse>() {
            @Override
            public void onChanged(@Nullable SignInResponse signInResponse) {
                // A successful sign-in shows the reward dialog, then reloads the sign grid and the
                // points summary; the task list is not reloaded here.
                if (signInResponse != null && signInResponse.getStatus() == 0){
                    showSingInDialog(signInResponse);
                    requestSignList();
                    requestWelfareCenter();
                }
            }
        });
        model.getErrorStatData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Redraws the list, stops the refresh spinner and closes any loading dialog when a
                // request fails.
                mBinding.swipeRefreshLayout.setRefreshing(false);
                adapter.notifyDataSetChanged();
                LoadingDialogUitl.dismiss();
            }
        });
        // The first sign grid load and an automatic sign-in attempt run once, right after the
        // observers exist, so their responses are not missed.
        requestSignList();
        requestSignIn();
    }

    /**
     * 页面数据请求
     */
    private void requestData(){
        requestWelfareCenter();
        requestTaskList();
    }
    /**
     * 全部任务列表接口
     */
    private void requestTaskList(){
        // The entry source read in initViews is sent with every task-list request.
        model.requestAllTaskListData(source);
    }

    /**
     * 福利中心接口
     */
    private void requestWelfareCenter(){
        model.requestWelfareCenter();
    }
    /**
     * 每日签到列表
     * */
    private void requestSignList() {
        signInModel.signInView();
    }
    /**
     * 签到
     * */
    private void requestSignIn(){
        signInModel.signIn();
    }
    /**
     * 获取头部布局
     */
    private View getHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.layout_welfare_cash, null);
        return headerView;
    }
    /**
     * 任务底部布局
     */
    private View getFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.layou_welfare_task_footer_view, null);
        return footerView;
    }
    /**
     * 获取展示的头部布局
     */
    private View getShowHeadView() {
        // The header container is a LinearLayout whose child 0 is the view from getHeaderView;
        // returns null when no header child exists, and callers then skip their update.
        LinearLayout headView = adapter.getHeaderLayout();
        if (headView != null && headView.getChildCount() > 0){
            return headView.getChildAt(0);
        }
        return null;
    }
    /**
     * 显示头部视图
     */
    private void showHeadView(WelfareBean welfareBean) {
        View view = getShowHeadView();
        if (view != null) {
            MarqueeView marqueeView = view.findViewById(R.id.tv_cash_log);
            marqueeView.startWithList(welfareBean.getRandomWithdrawList());
            // A gap of zero or less shows the cash button and hides the distance text; a gap of 50
            // hides the button and shows "差50分可提现".
            if (welfareBean.getGapIntegral() <= 0) {
                view.findViewById(R.id.tv_distance_point).setVisibility(View.GONE);
                view.findViewById(R.id.btn_welfare_cash).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.btn_welfare_cash).setVisibility(View.GONE);
                view.findViewById(R.id.tv_distance_point).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_distance_point)).setText("差" + welfareBean.getGapIntegral() + "分可提现");
            }
            // The amount arrives as a string and is parsed to decide visibility: "0.00" hides the
            // amount text, "1.5" shows "约1.5元".
            if (Double.parseDouble(welfareBean.getCurrentMoney()) > 0.0) {
                view.findViewById(R.id.tv_cash_number).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_cash_number)).setText("约" + welfareBean.getCurrentMoney() + "元");
            } else {
                view.findViewById(R.id.tv_cash_number).setVisibility(View.GONE);
            }
            ((TextView)view.findViewById(R.id.tv_point)).setText("" + welfareBean.getIntegral());

            // Listeners are set again on each update; both views lead to the same onClick case.
            view.findViewById(R.id.btn_welfare_cash).setOnClickListener(this);
            view.findViewById(R.id.tv_distance_point).setOnClickListener(this);
            webUrl = welfareBean.getRuleUrl();
        }
    }
    /**
     * 签到初始化
     * */
    private void initSignList(@NonNull SignInViewResponse viewResponse) {
        LinearLayout headView = adapter.getHeaderLayout();
        // The sign adapter and grid are set up only once; later responses only replace the list
        // contents.
        if (mSignAdapter == null) {
            signLists = new ArrayList<>();
            mSignAdapter = new WelfareSignAdapter(signLists);
            mSignAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only items whose signInStatus is 1 trigger a sign-in request; clicks on
                    // other items are ignored.
                    if (signLists.get(position).getSignInStatus() == 1) {
                        requestSignIn();
                    }
                }
            });
            RecyclerView mRecyclerView = headView.findViewById(R.id.recycler_sign);
            // Seven columns, so each row of the grid holds seven day items.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
            mRecyclerView.setAdapter(mSignAdapter);
        }
        // Cleared and refilled in place because mSignAdapter holds this same list object.
        signLists.clear();
        signLists.addAll(viewResponse.getSignInDayList());
        mSignAdapter.notifyDataSetChanged();
    }
    /**
     * 更新任务数据
     * */
    private void updateTaskData(@Nullable TaskAllListBean allListBean) {
        // This response (or an error) ends both the pull-to-refresh and the spinner shown in onResume.
        if (mBinding.swipeRefreshLayout.isRefreshing()) {
            mBinding.swipeRefreshLayout.setRefreshing(false);
        }
        // An empty task list leaves the previous rows and the adapter untouched.
        if (!CollectionUtils.isEmpty(allListBean.getTaskInfoView())){
            mData.clear();
            for (TaskAllListBean.TaskInfoViewBean taskInfoViewBean : allListBean.getTaskInfoView()){
                // Type 0 groups add their tasks as plain rows of item type 0. Type -1 groups add a
                // title row of type 1 carrying the group desc, their tasks as type 2, then a
                // button row of type 3 carrying the group's status, record id and business type,
                // so a -1 group with three tasks adds five rows. Groups of any other type add
                // nothing.
                if (taskInfoViewBean.getTaskType() == 0){
                    List<TaskListBean> taskList = taskInfoViewBean.getTaskList();
                    for (TaskListBean bean : taskList){
                        bean.setItemType(0);
                        mData.add(bean);
                    }
                } else if (taskInfoViewBean.getTaskType() == -1) {
                    TaskListBean bean_title = new TaskListBean();
                    bean_title.setDesc(taskInfoViewBean.getDesc());
                    bean_title.setItemType(1);
                    mData.add(bean_title);
                    List<TaskListBean> taskList = taskInfoViewBean.getTaskList();
                    for (TaskListBean bean : taskList){
                        bean.setItemType(2);
                        mData.add(bean);
                    }
                    TaskListBean bean_button = new TaskListBean();
                    bean_button.setTaskStatus(taskInfoViewBean.getTaskStatus());
                    bean_button.setUserTaskRecordId(taskInfoViewBean.getUserTaskRecordId());
                    bean_button.setBusinessType(taskInfoViewBean.getBusinessType());
                    bean_button.setItemType(3);
                    mData.add(bean_button);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * titleBar的背景变化
     * @param scrollY
     */
    private void judgeTitleLayoutShow(int scrollY) {
        mDistance += scrollY;
        // The background becomes fully opaque after scrolling twice the title height. With a 100
        // px title the height is 200, so a distance of 50 gives alpha 0.25 and alphaInt 63; 300 is
        // capped at 1 and gives 255.
        int height = mBinding.layoutTitle.getMeasuredHeight() * 2;
        float alpha = mDistance * 1.0f / height;
        if (alpha > 1f) {
            alpha = 1f;
        }
        int alphaInt = (int) (255 * alpha);
        mBinding.layoutTitle.getBackground().mutate().setAlpha(alphaInt);
    }
    /**
     * 领取奖励后的弹窗
     */
    private void showRedDialog(String title, String number, int type, RewardGuideBean guideBean) {
        // Reward dialog; the gift observer always passes type 1.
        WelfareGetPointDialog dialog = new WelfareGetPointDialog();
        dialog.setTitle(title);
        dialog.setNumber(number);
        dialog.setType(type);
        dialog.setGuideBean(guideBean);
        dialog.show(getSupportFragmentManager());
    }
    /**
     * 签到弹窗
     * */
    private void showSingInDialog(@NonNull SignInResponse response) {
        // Uses the response's reward text as the title and its count, turned into a string, as the
        // number.
        SignInGetPointDialog dialog = new SignInGetPointDialog();
        dialog.setTitle(response.getRewardContent());
        dialog.setNumber("" + response.getRewardCount());
        dialog.setGuideBean(response.getPopupView());
        dialog.show(getSupportFragmentManager());
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_welfare;
    }

    @Override
    public void setGetGiftListenerOnClick(String taskId) {
        // Called by TaskAdapter through GetGiftListener; the loading dialog shown here is closed
        // by the gift observer or the error observer.
        model.requestGetGiftData(taskId);
        LoadingDialogUitl.show("", getSupportFragmentManager(), true);
    }

    /**
     * 完成通知任务
     */
    private void checkNoticeTask(){
        // Completion is requested only when the notice task was received, is not yet marked
        // complete, notifications are enabled and the user is not male; the success handler then
        // sets the complete flag.
        boolean isReceiveNoticeTask = ShareUtil.getBoolean2("RECEIVE_NOTICE_TASK", false);
        boolean isCompleteNoticeTask = ShareUtil.getBoolean2("COMPLETE_NOTICE_TASK", false);
        boolean isEnable = NotificationUtil.isNotificationEnabled(this);
        if(isReceiveNoticeTask && !isCompleteNoticeTask && isEnable && !UserUtil.isMan()){
            model.requestCompleteTask("3");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scenarioMatchSucessEvent(ScenarioMatchSucessEvent event) {
        // Delivered on the main thread because requestData drives LiveData observers that update
        // views.
        requestData();
    }

    @Override
    public void onClick(View v) {
        // The cash button and the distance text share one case, so both open PointActivity with
        // the same argument.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rules:
                CommonWebViewActivity.openActivity(this, "规则", webUrl);
                UmsAgentApiManager.clickFlzxGuize();
                break;
            case R.id.btn_welfare_cash:
            case R.id.tv_distance_point:
                PointActivity.openActivity(this, 7);
                UmsAgentApiManager.clickFlzxQtx();
                break;
        }
    }

}
