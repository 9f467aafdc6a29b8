/*
 * Holds the parsed registration answer. RegisterModel saves userInfo as the session only when the
 * status is 0 and userInfo is not null; otherwise it publishes null instead of this object, so
 * observers never see a refused answer.
 */
package com.yy.leopard.business.user.response;

import com.yy.leopard.business.user.bean.FirstLoginTask;
import com.yy.leopard.entities.User;
import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /register/signUp: the new account with its session token, and what the main screen
 * shows to a new user.
 */
public class RegisterResponse extends BaseResponse {
    /**
     * Passed to LoginModel.saveLoginUser, which stores its token and user id for every later
     * request and marks it as the current user.
     */
    private User userInfo;
    private FirstLoginTask firstLoginTask;
    /**
     * The same flag as in the login answer: a value above 0 makes HomePageTaskDialog add its
     * free-gift line.
     */
    private int isGetFreeGift;
    /** Tab the main screen opens on for the new user. */
    private int firstRecommendSecond;
    private String inviteDescribe;
    private String inviteBtnContent;

    public User getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }

    public FirstLoginTask getFirstLoginTask() {
        return firstLoginTask;
    }

    public void setFirstLoginTask(FirstLoginTask firstLoginTask) {
        this.firstLoginTask = firstLoginTask;
    }

    public int getIsGetFreeGift() {
        return isGetFreeGift;
    }

    public void setIsGetFreeGift(int isGetFreeGift) {
        this.isGetFreeGift = isGetFreeGift;
    }

    public int getFirstRecommendSecond() {
        return firstRecommendSecond;
    }

    public void setFirstRecommendSecond(int firstRecommendSecond) {
        this.firstRecommendSecond = firstRecommendSecond;
    }

    public String getInviteDescribe() {
        return inviteDescribe;
    }

    public void setInviteDescribe(String inviteDescribe) {
        this.inviteDescribe = inviteDescribe;
    }

    public String getInviteBtnContent() {
        return inviteBtnContent;
    }

    public void setInviteBtnContent(String inviteBtnContent) {
        this.inviteBtnContent = inviteBtnContent;
    }
}
