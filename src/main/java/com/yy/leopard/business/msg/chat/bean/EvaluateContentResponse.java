package com.yy.leopard.business.msg.chat.bean;

import com.yy.leopard.http.model.BaseResponse;
import java.util.List;

/**
 * Answer of /roleplay/evaluateContent: what the user may rate the chat with, shown by the
 * appraise panel before leaving a chat.
 */
public class EvaluateContentResponse extends BaseResponse {
    private String title;
    private List<String> starTips;
    private int canFlip;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getStarTips() {
        return starTips;
    }

    public void setStarTips(List<String> starTips) {
        this.starTips = starTips;
    }

    public int getCanFlip() {
        return canFlip;
    }

    public void setCanFlip(int canFlip) {
        this.canFlip = canFlip;
    }
}
