package com.yy.leopard.business.msg.chat.bean;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /roleplay/evaluating: evaluateMsg, when set, is shown and closes the chat.
 */
public class EvaluatingResponse extends BaseResponse {
    private String evaluateMsg;

    public String getEvaluateMsg() {
        return evaluateMsg;
    }

    public void setEvaluateMsg(String evaluateMsg) {
        this.evaluateMsg = evaluateMsg;
    }
}
