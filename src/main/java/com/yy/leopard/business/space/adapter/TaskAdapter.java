/*
 * Binds a task list made of four row kinds: standalone tasks, group headers, group members and
 * group footers. Task and group-member rows show the title, reward count, description and an
 * optional progress count. They then fall through to shared code that styles the action button
 * from the task status and the server-supplied label. Footers style their own button with fixed
 * labels, and headers only render HTML text. Button clicks are routed first by status and then,
 * for unfinished or rejected tasks, by business type. Depending on the task, a click opens a
 * screen, posts EventBus events, logs the click or calls the GetGiftListener. setGetGiftListener
 * and setFragmentManager supply the collaborators those clicks use.
 */
package com.yy.leopard.business.space.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import com.renmevo.engine.core.adapter.BaseMultiItemQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.dynamic.PublishDynamicActivity;
import com.yy.leopard.business.fastqa.girl.activity.TaskFastQaActivity;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.business.main.TabMainFragment;
import com.yy.leopard.business.msg.favor.ShowCoseEvent;
import com.yy.leopard.business.setting.SettingUserInfoActivity;
import com.yy.leopard.business.space.activity.MyCertificationActivity;
import com.yy.leopard.business.space.activity.PointActivity;
import com.yy.leopard.business.space.activity.UpMaterialActivity;
import com.yy.leopard.business.space.bean.TaskListBean;
import com.yy.leopard.business.space.dialog.RecommendTaskDialog;
import com.yy.leopard.business.space.inter.GetGiftListener;
import com.yy.leopard.event.ShowQuickTaskEvent;
import com.yy.leopard.socketio.utils.NotificationUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class TaskAdapter extends BaseMultiItemQuickAdapter<TaskListBean, BaseViewHolder> {

    public static final int TYPE_TASK = 0;
    public static final int TYPE_GROUP_HEAD = 1;
    public static final int TYPE_GROUP_NORMAL = 2;
    public static final int TYPE_GROUP_FOOTER = 3;
    public static final int TASK_LIST_TYPE_NORMAL = 0;
    public static final int TASK_LIST_TYPE_GROUP = -1;
    /**
     * Optional. While it is null, recommend-attention and recommend-say-hi buttons do nothing and
     * log nothing.
     */
    private FragmentManager fragmentManager;
    /**
     * Held as given. The perfect-information, photo-collect and video-collect clicks cast it to
     * Activity, so it must be one for those tasks.
     */
    private Context context;
    /**
     * Called directly by the click handler for GET_GIFT, so it has to be set before such a button
     * can be tapped.
     */
    private GetGiftListener getGiftListener;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public TaskAdapter(@Nullable List<TaskListBean> data, Context context) {
        super(data);
        this.context = context;
        addItemType(TYPE_TASK, R.layout.item_task);
        addItemType(TYPE_GROUP_HEAD, R.layout.item_task_head);
        addItemType(TYPE_GROUP_NORMAL, R.layout.item_task_group_normal);
        addItemType(TYPE_GROUP_FOOTER, R.layout.item_task_footer);
    }

    public void setGetGiftListener(GetGiftListener getGiftListener) {
        this.getGiftListener = getGiftListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean item) {
        // Dispatches on the bean's own item type. TYPE_TASK and TYPE_GROUP_NORMAL break to the
        // shared button code after the switch, while header and footer rows return first.
        switch (item.getItemType()) {
            case TYPE_TASK:
            case TYPE_GROUP_NORMAL:
                TaskListBean bean = item;
                helper.setText(R.id.task_name_tv, bean.getTitle());
                // Concatenating with an empty string produces a String, so the text setter is used
                // and the value is never taken as a resource id.
                helper.setText(R.id.integral_number_tv, bean.getRedPacketCount() + "");
                helper.setText(R.id.task_value_tv, bean.getDesc());
                // Reset on every bind; only the AUDIT_NOT_THROUGH branch below shows it again.
                helper.getView(R.id.iv_audit_failure).setVisibility(View.GONE);
                // Progress is hidden when the task is complete or its total is at most 1. For
                // example, complete 2 of total 5 renders "(2/5)" with the 2 in red and the
                // brackets and total in dark text.
                if (bean.getComplete() == bean.getTotal()) {
                    helper.getView(R.id.the_progress_tv).setVisibility(View.GONE);
                } else {
                    if (bean.getTotal() <= 1) {
                        helper.getView(R.id.the_progress_tv).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.the_progress_tv).setVisibility(View.VISIBLE);
                        String progressString = "<font color='#FF3333'>" + bean.getComplete() + "</font>";
                        helper.setText(R.id.the_progress_tv, Html.fromHtml("<font color='#262B3D'>(</font>" + progressString + "<font color='#262B3D'>/" + bean.getTotal() + ")</font>"));
                    }
                }
                break;
            case TYPE_GROUP_HEAD:
                // The header's description is HTML and is rendered as styled text.
                helper.setText(R.id.task_name_tv, Html.fromHtml(item.getDesc()));
                return;
            case TYPE_GROUP_FOOTER:
                bean = item;
                Button button = helper.getView(R.id.task_btn);
                // Footer buttons get fixed labels instead of the server's status text. COMPLETED
                // and every unlisted status, including both audit states, share the same
                // transparent "claimed" style.
                switch (bean.getTaskStatus()) {
                    case ButtonShowType.PENDING:
                        button.setBackgroundResource(R.drawable.shape_bg_gray_20dp);
                        button.setTextColor(Color.parseColor("#FFFFFF"));
                        button.setText("未完成");
                        break;
                    case ButtonShowType.GET_GIFT:
                        button.setBackgroundResource(R.drawable.selector_all_btn_48dp);
                        button.setTextColor(Color.parseColor("#FFFFFF"));
                        button.setText("领额外奖励");
                        break;
                    case ButtonShowType.COMPLETED:
                        button.setBackground(null);
                        button.setTextColor(Color.parseColor("#FF6F7485"));
                        button.setText("已领取");
                        break;
                    default:
                        button.setBackground(null);
                        button.setTextColor(Color.parseColor("#FF6F7485"));
                        button.setText("已领取");
                        break;
                }
                // The footer's button uses the same click routing, so a group footer whose
                // business type is GROUP_TASK only shows the finish-all toast while pending.
                addListener(bean, button);
                return;
        }
        // Task and group-member buttons take their label from getTaskStatusDesc and only their
        // background and text color from the status.
        Button button = helper.getView(R.id.task_btn);
        button.setText(item.getTaskStatusDesc());
        switch (item.getTaskStatus()) {
            case ButtonShowType.PENDING:
                button.setBackgroundResource(R.mipmap.btn_already_complete);
                button.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case ButtonShowType.GET_GIFT:
                button.setBackgroundResource(R.mipmap.btn_get_reward);
                button.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case ButtonShowType.COMPLETED:
                button.setBackground(null);
                button.setTextColor(Color.parseColor("#6F7485"));
                break;
            // Rejected tasks keep the pending background but reveal the audit-failure icon hidden
            // at the start of the bind.
            case ButtonShowType.AUDIT_NOT_THROUGH://任务审核未通过
                button.setBackgroundResource(R.mipmap.btn_already_complete);
                button.setTextColor(Color.parseColor("#FFFFFF"));
                helper.getView(R.id.iv_audit_failure).setVisibility(View.VISIBLE);
                break;
            case ButtonShowType.AUDIT_ING://审核中
                button.setBackgroundResource(R.drawable.shape_bg_btn_audit);
                button.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }
        addListener(item, button);
    }

    private void addListener(TaskListBean item, Button button) {
        // Replaced on every bind, so the listener always belongs to the item currently bound to
        // this button. The status is read at click time.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (item.getTaskStatus()) {
                    // The reward claim is delegated with the user's task record id; the list is
                    // not updated here.
                    case ButtonShowType.GET_GIFT:
                        //领取奖励后回调
                        getGiftListener.setGetGiftListenerOnClick(item.getUserTaskRecordId());
                        break;
                    case ButtonShowType.PENDING:
                    // Pending and rejected tasks both lead the user to where the task can be done,
                    // chosen by business type. COMPLETED has no case, so a click on a claimed task
                    // does nothing.
                    case ButtonShowType.AUDIT_NOT_THROUGH:
                        switch (item.getBusinessType()) {
                            //完善个人信息
                            case ButtonClickType.PERFECT_INFORMATION:
                                // In most branches the finish click is logged with the task id
                                // next to the navigation; some branches log before navigating,
                                // others after.
                                SettingUserInfoActivity.openActivity((Activity) context, 1);
                                UmsAgentApiManager.clickFinishTask(item.getTaskId());
                                break;
                            //发布动态
                            case ButtonClickType.WITH_DYNAMIC:
                                UmsAgentApiManager.clickPublishDynamic(5);
                                PublishDynamicActivity.openActivity(context, null, "", "", 5,
                                        false, "", "", 0, item.getTaskId());
                                UmsAgentApiManager.clickFinishTask(item.getTaskId());
                                break;
                            //设置消息通知
                            case ButtonClickType.NOTICE_SET:
                                // The flag is stored before the system notification settings open,
                                // so it is already set when the user returns.
                                ShareUtil.saveBoolean(ShareUtil.RECEIVE_NOTICE_TASK, true);
                                NotificationUtil.openNotificationSetting(mContext);
                                UmsAgentApiManager.clickFinishTask(item.getTaskId());
                                break;
                            //首页开聊
                            //首页关注后打招呼
                            case ButtonClickType.HOME_CHAT:
                            case ButtonClickType.ATTENTION_HOME_CHAT:
                                UmsAgentApiManager.clickFinishTask(item.getTaskId());
                                // The quick-task event is posted before MainActivity opens on tab
                                // 0.
                                EventBus.getDefault().post(new ShowQuickTaskEvent(true));
                                Bundle bundle = new Bundle();
                                bundle.putInt("TAB", 0);
                                MainActivity.openActivity(mContext, bundle);
                                break;
                            //推荐关注
                            case ButtonClickType.RECOMMEND_ATTENTION:
                            case ButtonClickType.RECOMMEND_SAY_HI:
                                // The dialog is built for the task's business type, so the
                                // attention and say-hi variants share this branch.
                                if (fragmentManager != null) {
                                    RecommendTaskDialog.newInstance(RecommendTaskDialog.createBundle(item.getBusinessType())).show(fragmentManager);
                                    UmsAgentApiManager.clickFinishTask(item.getTaskId());
                                }
                                break;
                            //推荐喜欢
                            case ButtonClickType.RECOMMEND_LIKE:
                                bundle = new Bundle();
                                bundle.putInt("TAB", 0);
                                MainActivity.openActivity(mContext, bundle);
                                // After opening tab 0, the events select the like-you sub-tab and
                                // show the quick task.
                                EventBus.getDefault().post(new ShowCoseEvent(TabMainFragment.TAB_LIKE_YOU));
                                EventBus.getDefault().post(new ShowQuickTaskEvent(true));
                                UmsAgentApiManager.clickFinishTask(item.getTaskId());
                                break;
                            //推荐认证
                            case ButtonClickType.RECOMMEND_CERTIFICATION:
                                MyCertificationActivity.openActivity(context);
                                UmsAgentApiManager.clickFinishTask(item.getTaskId());
                                break;
                            //推荐提现
                            case ButtonClickType.RECOMMEND_CASH:
                                PointActivity.openActivity(context, 7);
                                UmsAgentApiManager.clickFinishTask(item.getTaskId());
                                break;
                            case ButtonClickType.FAST_QA:
                                // FAST_QA and NOVICE_TASK open the same activity from the
                                // welfare-center source and differ only in the type passed.
                                TaskFastQaActivity.openActivity(context, item.getTaskId(), TaskFastQaActivity.SOURCE_WELFARE_CENTER, TaskFastQaActivity.TYPE_QA);
                                UmsAgentApiManager.clickFinishTask(item.getTaskId());
                                break;
                            case ButtonClickType.PHOTO_COLLECT:
                                UmsAgentApiManager.clickFinishTask(item.getTaskId());
                                // Photo and video collection open the same upload screen with
                                // different type arguments and the task id.
                                UpMaterialActivity.openActivity((Activity) context, 1, item.getTaskId());
                                break;
                            case ButtonClickType.VIDEO_COLLECT:
                                UmsAgentApiManager.clickFinishTask(item.getTaskId());
                                UpMaterialActivity.openActivity((Activity) context, 3, item.getTaskId());
                                break;
                            //语音采集动态
                            case ButtonClickType.WITH_DYNAMIC_AUDIT:
                                UmsAgentApiManager.clickFinishTask(item.getTaskId());
                                UmsAgentApiManager.clickPublishDynamic(5);
                                PublishDynamicActivity.openActivity(context, null, "", "", 5,
                                        false, "", "", 0, item.getTaskId());
                                break;
                            //语音获得礼物
                            case ButtonClickType.VOICE_GET_GIFT:
                                UmsAgentApiManager.clickFinishTask(item.getTaskId());
                                bundle = new Bundle();
                                // Voice-gift tasks open MainActivity on tab 2 without posting any
                                // event.
                                bundle.putInt("TAB", 2);
                                MainActivity.openActivity(mContext, bundle);
                                break;
                            case ButtonClickType.NOVICE_TASK:
                                TaskFastQaActivity.openActivity(context, item.getTaskId(), TaskFastQaActivity.SOURCE_WELFARE_CENTER, TaskFastQaActivity.TYPE_NOVICE_TASK);
                                UmsAgentApiManager.clickFinishTask(item.getTaskId());
                                break;
                            case ButtonClickType.GROUP_TASK:
                                // Group tasks cannot be completed from their own button; the toast
                                // tells the user to finish every task first.
                                ToolsUtil.showToast("完成全部任务才可以领取奖励哦");
                                break;
                        }

                        break;
                    case ButtonShowType.AUDIT_ING:
                        // A task under review only shows a toast telling the user the reward
                        // unlocks once it passes.
                        ToolsUtil.showToast("审核通过即可领取奖励");
                        break;
                }
            }
        });
    }


    /**
     * 按钮状态
     */
    private class ButtonShowType {
        /**
         * -2审核未通过
         */
        private static final int AUDIT_NOT_THROUGH = -2;
        /**
         * -1审核中
         */
        private static final int AUDIT_ING = -1;
        /**
         * 0未完成
         */
        private static final int PENDING = 0;
        /**
         * 1领取奖励
         */
        private static final int GET_GIFT = 1;
        /**
         * 2已领取
         */
        private static final int COMPLETED = 2;
    }

    /**
     * 按钮
     */
    public static class ButtonClickType {
        /**
         * 签到
         */
        public static final int SIGN_IN = -1;
        /**
         * 完善个人信息
         */
        public static final int PERFECT_INFORMATION = 0;
        /**
         * 发布动态
         */
        public static final int WITH_DYNAMIC = 1;
        /**
         * 1V1
         */
        public static final int ONE_VS_ONE = 2;
        /**
         * 设置消息通知
         */
        public static final int NOTICE_SET = 3;
        /**
         * 首页开聊
         */
        public static final int HOME_CHAT = 4;
        /**
         * 首页关注后打招呼
         */
        public static final int ATTENTION_HOME_CHAT = 5;
        /**
         * 推荐打招呼
         */
        public static final int RECOMMEND_SAY_HI = 6;
        /**
         * 推荐关注
         */
        public static final int RECOMMEND_ATTENTION = 7;
        /**
         * 推荐喜欢
         */
        public static final int RECOMMEND_LIKE = 8;
        /**
         * 推荐认证，跳转至认证页
         */
        public static final int RECOMMEND_CERTIFICATION = 9;
        /**
         * 推荐提现的任务
         */
        public static final int RECOMMEND_CASH = 10;
        /**
         * 快速回复
         */
        public static final int FAST_QA = 11;
        /**
         * 照片采集
         */
        public static final int PHOTO_COLLECT = 12;
        /**
         * 语音采集
         */
        public static final int VOICE_COLLECT = 13;
        /**
         * 视频采集
         */
        public static final int VIDEO_COLLECT = 14;
        /**
         * 语音采集动态
         */
        public static final int WITH_DYNAMIC_AUDIT = 15;
        /**
         * 语音获得礼物
         */
        public static final int VOICE_GET_GIFT = 16;
        /**
         * 新手任务
         */
        public static final int NOVICE_TASK = 18;
        /**
         * 组任务
         */
        public static final int GROUP_TASK = 19;
    }
}
