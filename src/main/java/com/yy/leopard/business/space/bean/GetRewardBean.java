package com.yy.leopard.business.space.bean;

import com.yy.leopard.business.space.response.RewardGuideBean;
import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of claiming a task's reward: the task as it now stands and the popup to show.
 */
public class GetRewardBean extends BaseResponse {
    private RewardGuideBean popupView;
    private TaskListBean userTaskInfo;

    public RewardGuideBean getPopupView() { return popupView; }
    public void setPopupView(RewardGuideBean popupView) { this.popupView = popupView; }
    public TaskListBean getUserTaskInfo() { return userTaskInfo; }
    public void setUserTaskInfo(TaskListBean userTaskInfo) { this.userTaskInfo = userTaskInfo; }
}
