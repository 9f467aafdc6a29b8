/*
 * The welfare centre's task answer, modelled as a list of groups. Each group holds its own list of
 * TaskListBean rows plus a group-level status, record id and business type. These group-level
 * fields matter for groups of taskType -1, whose reward is claimed as a whole.
 */
package com.yy.leopard.business.space.bean;

import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * All tasks of the welfare centre in groups: taskType 0 plain tasks, -1 a group whose reward is
 * claimed once all its tasks are done.
 */
public class TaskAllListBean extends BaseResponse {
    private List<TaskInfoViewBean> taskInfoView;

    public List<TaskInfoViewBean> getTaskInfoView() { return taskInfoView; }
    public void setTaskInfoView(List<TaskInfoViewBean> taskInfoView) { this.taskInfoView = taskInfoView; }

    public static class TaskInfoViewBean {
        private int taskType;
        private String desc;
        private List<TaskListBean> taskList;
        /**
         * Status of the group itself, separate from the status that each inner TaskListBean
         * carries.
         */
        private int taskStatus;
        /**
         * Identifies this group's record, distinct from the userTaskRecordId that each inner task
         * carries.
         */
        private String userTaskRecordId;
        private int businessType;

        public int getTaskType() { return taskType; }
        public void setTaskType(int taskType) { this.taskType = taskType; }
        public String getDesc() { return desc; }
        public void setDesc(String desc) { this.desc = desc; }
        public List<TaskListBean> getTaskList() { return taskList; }
        public void setTaskList(List<TaskListBean> taskList) { this.taskList = taskList; }
        public int getTaskStatus() { return taskStatus; }
        public void setTaskStatus(int taskStatus) { this.taskStatus = taskStatus; }
        public String getUserTaskRecordId() { return userTaskRecordId; }
        public void setUserTaskRecordId(String userTaskRecordId) { this.userTaskRecordId = userTaskRecordId; }
        public int getBusinessType() { return businessType; }
        public void setBusinessType(int businessType) { this.businessType = businessType; }
    }
}
