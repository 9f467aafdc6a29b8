package com.yy.leopard.business.fastqa.boy.response;

import com.yy.leopard.business.fastqa.boy.bean.BaseQuestion;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * Answer of /drama1v1/getUser1v1Drama: one drama (round) of the 1v1 Q&A. queFor 1 is a question of
 * the girl for the boy; 2 is a question the boy asks. isLast 1 marks the last round; requestId is
 * echoed by the next request.
 */
public class GetUser1v1DramaResponse extends BaseResponse {
    private String id;
    private String requestId;
    private int isLast;
    private int queFor;
    private List<BaseQuestion> baseQuestionList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getIsLast() {
        return isLast;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }

    public int getQueFor() {
        return queFor;
    }

    public void setQueFor(int queFor) {
        this.queFor = queFor;
    }

    public boolean isBoyAsk() {
        return queFor == 2;
    }

    public List<BaseQuestion> getBaseQuestionList() {
        return baseQuestionList;
    }

    public void setBaseQuestionList(List<BaseQuestion> baseQuestionList) {
        this.baseQuestionList = baseQuestionList;
    }
}
