/*
 * Response model for the liked-users card list, built on BaseResponse. It holds the list of
 * liked-user cards, one graded-user card, popup counts, the image and button texts for the
 * greeting prompt, and several counters and timestamps. String getters return "" when a field was
 * never set, and list getters return a new empty ArrayList, so those getters never yield null.
 * getGradeUserInfoView can still return null. Numeric fields read as zero until set.
 */
package com.yy.leopard.business.msg.favor.response;

import com.yy.leopard.business.msg.favor.FavorCardLikeBean;
import com.yy.leopard.http.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢列表
 */
public class FavorCardListResponse extends BaseResponse {
    private String firstAccessContent;
    private List<FavorCardLikeBean> userList;
    private FavorCardLikeBean gradeUserInfoView;
    private int spaceNumber;
    private int isHasIcon; // 是否有入口
    private List<Integer> popupNum;
    private long remainTimes;
    private String temptationOfMindImg; // 引诱打招呼图片
    private String popWindowNoButton; // 引诱打招呼取消按钮
    private String popWindowYesButton; // 引诱打招呼确定按钮
    private int touchNum;
    private long lastDataTime;
    private String welcomeDescribe;

    /**
     * When unset, this returns a new list each call that is not stored in the field, so adding to
     * it changes nothing here; use setPopupNum to fill the response.
     */
    public List<Integer> getPopupNum() {
        if (popupNum == null) {
            return new ArrayList<>();
        }
        return popupNum;
    }

    public void setPopupNum(List<Integer> popupNum) {
        this.popupNum = popupNum;
    }

    public int getIsHasIcon() {
        return isHasIcon;
    }

    public void setIsHasIcon(int isHasIcon) {
        this.isHasIcon = isHasIcon;
    }

    /**
     * Unlike the string and list getters, this has no fallback and returns null when no graded
     * card was set.
     */
    public FavorCardLikeBean getGradeUserInfoView() {
        return gradeUserInfoView;
    }

    public void setGradeUserInfoView(FavorCardLikeBean gradeUserInfoView) {
        this.gradeUserInfoView = gradeUserInfoView;
    }

    public int getSpaceNumber() {
        return spaceNumber;
    }

    public void setSpaceNumber(int spaceNumber) {
        this.spaceNumber = spaceNumber;
    }

    /**
     * Null is turned into "" on read only; the field itself stays null until a value is set.
     */
    public String getFirstAccessContent() {
        return firstAccessContent == null ? "" : firstAccessContent;
    }

    public void setFirstAccessContent(String firstAccessContent) {
        this.firstAccessContent = firstAccessContent;
    }

    public String getTemptationOfMindImg() {
        return temptationOfMindImg == null ? "" : temptationOfMindImg;
    }

    public void setTemptationOfMindImg(String temptationOfMindImg) {
        this.temptationOfMindImg = temptationOfMindImg;
    }

    public String getPopWindowNoButton() {
        return popWindowNoButton == null ? "" : popWindowNoButton;
    }

    public void setPopWindowNoButton(String popWindowNoButton) {
        this.popWindowNoButton = popWindowNoButton;
    }

    public String getPopWindowYesButton() {
        return popWindowYesButton == null ? "" : popWindowYesButton;
    }

    public void setPopWindowYesButton(String popWindowYesButton) {
        this.popWindowYesButton = popWindowYesButton;
    }

    public long getLastDataTime() {
        return lastDataTime;
    }

    public void setLastDataTime(long lastDataTime) {
        this.lastDataTime = lastDataTime;
    }

    public String getWelcomeDescribe() {
        return welcomeDescribe == null ? "" : welcomeDescribe;
    }

    public void setWelcomeDescribe(String welcomeDescribe) {
        this.welcomeDescribe = welcomeDescribe;
    }

    /**
     * Same rule as getPopupNum: the empty fallback list is a throwaway copy, so cards must be
     * passed in through setUserList.
     */
    public List<FavorCardLikeBean> getUserList() {
        if (userList == null) {
            return new ArrayList<>();
        }
        return userList;
    }

    public void setUserList(List<FavorCardLikeBean> userList) {
        this.userList = userList;
    }

    public long getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(long remainTimes) {
        this.remainTimes = remainTimes;
    }

    public int getTouchNum() {
        return touchNum;
    }

    public void setTouchNum(int touchNum) {
        this.touchNum = touchNum;
    }


}
