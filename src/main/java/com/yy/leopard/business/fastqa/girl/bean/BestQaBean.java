package com.yy.leopard.business.fastqa.girl.bean;

import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * Answer of /fastqa/getQAList: the girl's answered questions with their review state, and how many
 * did not pass.
 */
public class BestQaBean extends BaseResponse {
    private List<QaViewsBean> qaViews;
    private int failNum;

    public List<QaViewsBean> getQaViews() { return qaViews; }
    public void setQaViews(List<QaViewsBean> qaViews) { this.qaViews = qaViews; }
    public int getFailNum() { return failNum; }
    public void setFailNum(int failNum) { this.failNum = failNum; }

    public static class QaViewsBean {
        private FastQaBean fastQA;

        public FastQaBean getFastQA() { return fastQA; }
        public void setFastQA(FastQaBean fastQA) { this.fastQA = fastQA; }
    }
}
