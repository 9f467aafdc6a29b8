package com.yy.leopard.business.msg.chat.bean;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /mg/getBtnStatus: the state of the match game's button (1 or 3 show the tips,
 * 2 or 4 ask a question) and its tips.
 */
public class MatchGoBtnStatusResponse extends BaseResponse {
    private int btnStatus;
    private String topis;

    public int getBtnStatus() {
        return btnStatus;
    }

    public void setBtnStatus(int btnStatus) {
        this.btnStatus = btnStatus;
    }

    public String getTopis() {
        return topis;
    }

    public void setTopis(String topis) {
        this.topis = topis;
    }
}
