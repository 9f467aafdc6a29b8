/*
 * Carries role-play progress as two ints and a tip text. No fraction is computed here, so a caller
 * showing, for example, 3 of 10 works it out from progress and total.
 */
package com.yy.leopard.business.msg.chat.bean;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /roleplay/progress: how far the role-play with this user has come.
 */
public class RoleplayProgressResponse extends BaseResponse {
    private int progress;
    /**
     * Zero when never set, so a caller dividing by it must guard first.
     */
    private int total;
    private String tips;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
