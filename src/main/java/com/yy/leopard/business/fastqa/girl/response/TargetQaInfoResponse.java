package com.yy.leopard.business.fastqa.girl.response;

import com.yy.leopard.business.fastqa.girl.bean.FastQaBean;
import com.yy.leopard.business.fastqa.girl.bean.GoodAnsList;

import java.util.List;

/**
 * One question of a Q&A task: the question (qaViews, first entry), passed answers of other girls to
 * learn from, and why her last answer did not pass.
 */
public class TargetQaInfoResponse {
    private List<QaViewsBean> qaViews;
    private List<GoodAnsList> goodAnsList;
    private String qaFailureTitle;
    private String qaFailureReasons;

    public List<QaViewsBean> getQaViews() { return qaViews; }
    public void setQaViews(List<QaViewsBean> qaViews) { this.qaViews = qaViews; }
    public List<GoodAnsList> getGoodAnsList() { return goodAnsList; }
    public void setGoodAnsList(List<GoodAnsList> goodAnsList) { this.goodAnsList = goodAnsList; }
    public String getQaFailureTitle() { return qaFailureTitle; }
    public void setQaFailureTitle(String qaFailureTitle) { this.qaFailureTitle = qaFailureTitle; }
    public String getQaFailureReasons() { return qaFailureReasons; }
    public void setQaFailureReasons(String qaFailureReasons) { this.qaFailureReasons = qaFailureReasons; }

    public static class QaViewsBean {
        private FastQaBean fastQA;

        public FastQaBean getFastQA() { return fastQA; }
        public void setFastQA(FastQaBean fastQA) { this.fastQA = fastQA; }
    }
}
