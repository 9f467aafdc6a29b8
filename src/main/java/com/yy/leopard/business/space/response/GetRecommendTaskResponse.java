/*
 * The answer of /task/getRecommendTask, as TaskModel.getRecommendTask publishes it: the task's
 * name and the users it lists, plus the inherited status and toast message.
 */
package com.yy.leopard.business.space.response;

import com.yy.leopard.business.user.bean.ExpandSimpleUserinfo;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * The users a recommend task (greet or follow them) is about.
 */
public class GetRecommendTaskResponse extends BaseResponse {
    private String taskName;
    private List<ExpandSimpleUserinfo> users;

    public String getTaskName() { return taskName; }
    public void setTaskName(String taskName) { this.taskName = taskName; }
    public List<ExpandSimpleUserinfo> getUsers() { return users; }
    public void setUsers(List<ExpandSimpleUserinfo> users) { this.users = users; }
}
