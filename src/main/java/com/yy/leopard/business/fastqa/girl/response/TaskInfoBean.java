package com.yy.leopard.business.fastqa.girl.response;

import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /task/getTaskInfoByTaskId: a task's description and its example (a picture or video).
 */
public class TaskInfoBean extends BaseResponse {
    private String desc;
    private MultiMediaBean ugcView;

    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public MultiMediaBean getUgcView() { return ugcView; }
    public void setUgcView(MultiMediaBean ugcView) { this.ugcView = ugcView; }
}
