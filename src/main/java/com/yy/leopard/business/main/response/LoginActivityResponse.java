/*
 * Holds the popup answer as int flags, display strings and a task id. Nothing here interprets the
 * values, so the meaning of each flag or jump code lives with the code that reads them.
 */
package com.yy.leopard.business.main.response;

import com.yy.leopard.http.model.BaseResponse;
import java.io.Serializable;

/**
 * Answer of /login/loginActivity and /dialog/limitTimeGift: the reward popup (WelfareGuideDialog); jump selects the flow the popup button takes.
 */
public class LoginActivityResponse extends BaseResponse implements Serializable {
    /**
     * Int flags stay 0 until set, so an answer that leaves out isShow reads the same as one that
     * sends 0.
     */
    private int isShow;
    private int isRegist;
    /**
     * A plain int code, not an enum, so an unknown jump value reaches the reading code unchecked.
     */
    private int jump;
    /**
     * The display strings stay null until set; the popup must cope with missing text.
     */
    private String title;
    private String subtitle;
    private String newReward;
    private String tips;
    private String btnText;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getIsRegist() {
        return isRegist;
    }

    public void setIsRegist(int isRegist) {
        this.isRegist = isRegist;
    }

    public int getJump() {
        return jump;
    }

    public void setJump(int jump) {
        this.jump = jump;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getNewReward() {
        return newReward;
    }

    public void setNewReward(String newReward) {
        this.newReward = newReward;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    /** The task a reward popup leads to (jump 2: the novice Q&A task). */
    private long taskId;

    /**
     * A long that stays 0 until set, so 0 also stands for an answer with no task.
     */
    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
