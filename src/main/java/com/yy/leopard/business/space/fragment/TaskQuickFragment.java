/*
 * Shows a short, non-scrolling list of quick tasks fetched through TaskModel, and turns a tap on
 * an item into navigation to the screen for that task's business type. The list is requested on
 * each resume and whenever a ShowQuickTaskEvent asks to show it, but only for users for whom
 * UserUtil.isMan() is false. Results arrive through LiveData and replace the whole list. A tapped
 * task is reported through the model and removed locally, and the view height is recomputed from
 * the remaining count. The fragment registers on EventBus in initViews and unregisters in
 * onDestroy.
 */
package com.yy.leopard.business.space.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseFragment;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.dynamic.PublishDynamicActivity;
import com.yy.leopard.business.fastqa.girl.activity.TaskFastQaActivity;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.business.main.TabMainFragment;
import com.yy.leopard.business.msg.favor.ShowCoseEvent;
import com.yy.leopard.business.setting.SettingUserInfoActivity;
import com.yy.leopard.business.space.activity.MyCertificationActivity;
import com.yy.leopard.business.space.activity.PointActivity;
import com.yy.leopard.business.space.activity.UpMaterialActivity;
import com.yy.leopard.business.space.activity.WelfareActivity;
import com.yy.leopard.business.space.adapter.TaskQuickAdapter;
import com.yy.leopard.business.space.bean.TaskListBean;
import com.yy.leopard.business.space.dialog.RecommendTaskDialog;
import com.yy.leopard.business.space.model.TaskModel;
import com.yy.leopard.databinding.FragmentQuickTaskBinding;
import com.yy.leopard.event.ShowLikeGuideEvent;
import com.yy.leopard.event.ShowQuickTaskEvent;
import com.yy.leopard.socketio.utils.NotificationUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskQuickFragment extends BaseFragment<FragmentQuickTaskBinding> {

    /**
     * Backing list shared with the adapter. It is changed in place (clear, addAll, remove) and
     * never reassigned, so the adapter keeps working on the same instance.
     */
    private List<TaskListBean> mData = new ArrayList<>();
    private TaskQuickAdapter adapter;
    private TaskModel model;

    public static TaskQuickFragment newInstance() {
        TaskQuickFragment fragment = new TaskQuickFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests on every resume, so coming back from a task screen reloads the list. This needs
        // model, which initDataObserver assigns, and the result returns through that observer.
        requestTaskList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews. Without it, EventBus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        // The layout manager is told not to scroll, and resize sets a fixed height, so the list is
        // sized from its item count rather than scrolling in place.
        CanScrollLayoutManager layoutManager = new CanScrollLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setCanScroll(false);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        adapter = new TaskQuickAdapter(mData, getActivity());
        // The adapter is given the activity's fragment manager, not this fragment's child manager.
        adapter.setFragmentManager(getActivity().getSupportFragmentManager());
        mBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        // Uses the adapter created in initViews, so initViews must have run before this.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Guards against a stale position after earlier removals; out-of-range taps are
                // ignored.
                if (mData.size() > position) {
                    TaskListBean taskListBean = mData.get(position);
                    if (taskListBean != null) {
                        // Per tap, the code navigates, reports the click with the task id, then
                        // drops the row and shrinks the view. The row is removed even when its
                        // business type has no navigation case.
                        addItemLitener(taskListBean);
                        requestClickRecordQuickData(taskListBean);
                        mData.remove(position);
                        baseQuickAdapter.notifyItemRemoved(position);
                        resize();
                    }

                }
            }
        });
    }

    @Override
    protected void initDataObserver() {
        // model is assigned here and used by requestTaskList, so this has to happen before the
        // first resume or ShowQuickTaskEvent.
        model = ViewModelProviderHelper.get(this, TaskModel.class);
        model.getTaskQuickListData().observe(this, new Observer<TaskListBean>() {
            @Override
            public void onChanged(@Nullable TaskListBean taskListBean) {
                updateData(taskListBean);
            }
        });
    }

    private void requestTaskList() {
        if (!UserUtil.isMan()) {
            // The request is skipped when isMan() is true, so for those users the list is never
            // fetched and keeps its current contents.
            model.requestTaskQuickListData();
        }
    }

    private void requestClickRecordQuickData(TaskListBean taskListBean) {
        model.requestClickRecordQuickData(taskListBean.getTaskId());
    }

    private void updateData(@Nullable TaskListBean taskListBean) {
        if (taskListBean != null) {
            // A non-null result replaces the whole list instead of merging into it. A null result
            // is ignored and the current rows stay.
            mData.clear();
            mData.addAll(taskListBean.getList());
            resize();
            adapter.notifyDataSetChanged();
        }
    }

    private void resize() {
        ViewGroup.LayoutParams linearParams = mBinding.recyclerView.getLayoutParams();
        // Padding is already in pixels and is added after the dp conversion of the row height.
        int p = mBinding.recyclerView.getPaddingBottom() + mBinding.recyclerView.getPaddingTop();
        // Height rules: 3 or more items cap at 207dp, 2 items get 72dp each (144dp), 1 item gets
        // 76dp and an empty list gets 0dp, each plus vertical padding. Example: a tap that leaves
        // 2 of 3 tasks changes the height from dp2px(207) to dp2px(144) plus padding.
        if (mData.size() >= 3) {
            linearParams.height = UIUtils.dp2px(207);
        } else if (mData.size() > 1) {
            linearParams.height = UIUtils.dp2px(mData.size() * 72);
        } else {
            linearParams.height = UIUtils.dp2px(mData.size() * 76);
        }
        linearParams.height = linearParams.height + p;
        mBinding.recyclerView.setLayoutParams(linearParams);
        mBinding.recyclerView.setNestedScrollingEnabled(false);
    }

    private void addItemLitener(TaskListBean taskListBean) {
        // Dispatches on business type, and most cases log clickFinishTask with the task id around
        // opening a screen. Values with no case here, such as 2 or 13, do nothing.
        switch (taskListBean.getBusinessType()) {
            case 0://完善资料
                SettingUserInfoActivity.openActivity(getActivity(), 1);
                UmsAgentApiManager.clickFinishTask(taskListBean.getTaskId());
                break;
            case 1://发布动态
                UmsAgentApiManager.clickPublishDynamic(5);
                PublishDynamicActivity.openActivity(getActivity(), null, "", "",
                        5, false, "", "", 0, taskListBean.getTaskId());
                UmsAgentApiManager.clickFinishTask(taskListBean.getTaskId());
                break;
            case 3://开启通知
                NotificationUtil.openNotificationSetting(getActivity());
                UmsAgentApiManager.clickFinishTask(taskListBean.getTaskId());
                break;
            // Types 4 and 5 both open the main screen on tab 0.
            case 4://去搭讪
                UmsAgentApiManager.clickFinishTask(taskListBean.getTaskId());
                Bundle dashangBundle = new Bundle();
                dashangBundle.putInt("TAB", 0);
                MainActivity.openActivity(getActivity(), dashangBundle);
                break;
            case 5://查看缘分值
                UmsAgentApiManager.clickFinishTask(taskListBean.getTaskId());
                Bundle bundle = new Bundle();
                bundle.putInt("TAB", 0);
                MainActivity.openActivity(getActivity(), bundle);
                break;
            case 6://点击好评
            case 7://点击优评
                // Types 6 and 7 share one dialog that learns which type it is from its bundle. The
                // finish click is logged only when the dialog is actually shown.
                if (getActivity().getSupportFragmentManager() != null) {
                    RecommendTaskDialog recommendTaskDialog = RecommendTaskDialog.newInstance(RecommendTaskDialog.createBundle(taskListBean.getBusinessType()));
                    recommendTaskDialog.show(getActivity().getSupportFragmentManager());
                    UmsAgentApiManager.clickFinishTask(taskListBean.getTaskId());
                }
                break;
            case 8://点赞
                // Opens the main screen on tab 0, then posts events asking for the like-you tab
                // and its guide.
                Bundle likeBundle = new Bundle();
                likeBundle.putInt("TAB", 0);
                MainActivity.openActivity(getActivity(), likeBundle);
                EventBus.getDefault().post(new ShowCoseEvent(TabMainFragment.TAB_LIKE_YOU));
                EventBus.getDefault().post(new ShowLikeGuideEvent());
                UmsAgentApiManager.clickFinishTask(taskListBean.getTaskId());
                break;
            case 9://视频认证
                MyCertificationActivity.openActivity(getActivity(), 1);
                UmsAgentApiManager.clickFinishTask(taskListBean.getTaskId());
                break;
            case 10://新用户引导充值
                PointActivity.openActivity(getActivity(), 7);
                UmsAgentApiManager.clickFinishTask(taskListBean.getTaskId());
                break;
            case 11://首次快问快答
                TaskFastQaActivity.openActivity(getActivity(), taskListBean.getTaskId(), TaskFastQaActivity.SOURCE_WELFARE_CENTER, TaskFastQaActivity.TYPE_QA);
                UmsAgentApiManager.clickFinishTask(taskListBean.getTaskId());
                break;
            case 12://补充相册
                UmsAgentApiManager.clickFinishTask(taskListBean.getTaskId());
                UpMaterialActivity.openActivity(getActivity(), 1, taskListBean.getTaskId());
                break;
            case 14://提交认证资料
                UmsAgentApiManager.clickFinishTask(taskListBean.getTaskId());
                UpMaterialActivity.openActivity(getActivity(), 3, taskListBean.getTaskId());
                break;
            case 15://发布视频动态
                // Same navigation as type 1, with the two analytics calls in the opposite order.
                UmsAgentApiManager.clickFinishTask(taskListBean.getTaskId());
                UmsAgentApiManager.clickPublishDynamic(5);
                PublishDynamicActivity.openActivity(getActivity(), null, "", "", 5, false, "", "", 0, taskListBean.getTaskId());
                break;
            case 16://跳转动态页面评论
                UmsAgentApiManager.clickFinishTask(taskListBean.getTaskId());
                Bundle mingliuBundle = new Bundle();
                // Type 16 opens the main screen on tab 2 instead of tab 0.
                mingliuBundle.putInt("TAB", 2);
                MainActivity.openActivity(getActivity(), mingliuBundle);
                break;
            // -1 opens the welfare screen without logging a finish click.
            case -1:
                WelfareActivity.openActivity(getActivity(), 2);
                break;
        }
    }

    /**
     * Runs on the main thread because it changes view visibility. Showing also requests fresh
     * data, while hiding only sets GONE and keeps the current rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showQuickTaskEvent(ShowQuickTaskEvent taskEvent) {
        if (taskEvent.isShow()) {
            mBinding.recyclerView.setVisibility(View.VISIBLE);
            requestTaskList();
        } else {
            mBinding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_quick_task;
    }
}
