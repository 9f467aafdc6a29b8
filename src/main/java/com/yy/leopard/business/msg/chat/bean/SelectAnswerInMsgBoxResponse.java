package com.yy.leopard.business.msg.chat.bean;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /drama1v1/selectAnswerInMsgBox: seconds until the other user replies.
 */
public class SelectAnswerInMsgBoxResponse extends BaseResponse {
    private int sumDelayTime;

    public int getSumDelayTime() {
        return sumDelayTime;
    }

    public void setSumDelayTime(int sumDelayTime) {
        this.sumDelayTime = sumDelayTime;
    }
}
