/*
 * Serves two roles. It is either a single task row whose item type is set from outside, or a
 * response whose list holds further TaskListBean rows. Nothing here ties the two uses together, so
 * the fields of the unused role stay at their defaults.
 */
package com.yy.leopard.business.space.bean;

import com.renmevo.engine.core.adapter.entity.MultiItemEntity;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * One task of the welfare centre (item type: TaskAdapter's TYPE_*), or, as the answer of the quick
 * task list, the list of tasks. taskStatus: -2 audit failed, -1 in audit, 0 to do, 1 reward to
 * claim, 2 claimed. businessType says where the task is done (TaskAdapter.ButtonClickType).
 */
public class TaskListBean extends BaseResponse implements MultiItemEntity {
    private long taskId;
    private String userTaskRecordId;
    private String title;
    private String desc;
    private int redPacketCount;
    /**
     * complete and total form a progress pair such as 2 of 5; nothing here keeps complete at or
     * below total.
     */
    private int complete;
    private int total;
    /**
     * Uses the numeric states -2 through 2 from the class comment; a freshly parsed object with no
     * status also reads 0, the same as "to do".
     */
    private int taskStatus;
    private String taskStatusDesc;
    private int businessType;
    /**
     * Unlike SignInDayList, the class does not fix this value. Whoever builds the list must set
     * it, or every row reports item type 0.
     */
    private int itemType;
    /**
     * Filled only when this object is the quick task list answer; each element is itself a
     * TaskListBean.
     */
    private List<TaskListBean> list;

    @Override
    public int getItemType() { return itemType; }
    public void setItemType(int itemType) { this.itemType = itemType; }
    public long getTaskId() { return taskId; }
    public void setTaskId(long taskId) { this.taskId = taskId; }
    public String getUserTaskRecordId() { return userTaskRecordId; }
    public void setUserTaskRecordId(String userTaskRecordId) { this.userTaskRecordId = userTaskRecordId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public int getRedPacketCount() { return redPacketCount; }
    public void setRedPacketCount(int redPacketCount) { this.redPacketCount = redPacketCount; }
    public int getComplete() { return complete; }
    public void setComplete(int complete) { this.complete = complete; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public int getTaskStatus() { return taskStatus; }
    public void setTaskStatus(int taskStatus) { this.taskStatus = taskStatus; }
    public String getTaskStatusDesc() { return taskStatusDesc; }
    public void setTaskStatusDesc(String taskStatusDesc) { this.taskStatusDesc = taskStatusDesc; }
    public int getBusinessType() { return businessType; }
    public void setBusinessType(int businessType) { this.businessType = businessType; }
    public List<TaskListBean> getList() { return list; }
    public void setList(List<TaskListBean> list) { this.list = list; }
}
