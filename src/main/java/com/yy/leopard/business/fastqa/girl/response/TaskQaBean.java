package com.yy.leopard.business.fastqa.girl.response;

import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * Answer of /task/getTaskQaList and /task/getTaskDyQaList: the task's questions still to answer,
 * the progress (complete of total), tips, the picture of the "publish a post" tip and the reward
 * card shown when a novice task is done.
 */
public class TaskQaBean extends BaseResponse {
    private List<TargetQaInfoResponse> taskQaList;
    private int complete;
    private int total;
    private String tips;
    private String dynamicTipsPicUrl;
    private DyQaFinishView dyQaFinishView;

    public List<TargetQaInfoResponse> getTaskQaList() { return taskQaList; }
    public void setTaskQaList(List<TargetQaInfoResponse> taskQaList) { this.taskQaList = taskQaList; }
    public int getComplete() { return complete; }
    public void setComplete(int complete) { this.complete = complete; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public String getTips() { return tips; }
    public void setTips(String tips) { this.tips = tips; }
    public String getDynamicTipsPicUrl() { return dynamicTipsPicUrl; }
    public void setDynamicTipsPicUrl(String dynamicTipsPicUrl) { this.dynamicTipsPicUrl = dynamicTipsPicUrl; }
    public DyQaFinishView getDyQaFinishView() { return dyQaFinishView; }
    public void setDyQaFinishView(DyQaFinishView dyQaFinishView) { this.dyQaFinishView = dyQaFinishView; }

    /** The reward card of a finished novice task. */
    public static class DyQaFinishView {
        private String title;
        private String content;
        private String btnText;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getBtnText() { return btnText; }
        public void setBtnText(String btnText) { this.btnText = btnText; }
    }
}
