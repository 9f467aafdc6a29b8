/*
 * Holds the data shown on a user's introduction in the chat page: two text descriptions, an int
 * switch, a user summary, uploaded media and a list of interest strings. The two string getters
 * return "" when the field is null, and the two list getters return a new empty list, so callers
 * can use these results without null checks. getShowSwitch and getSimpleUserInfoView return
 * whatever was stored, so the user summary can still be null.
 */
package com.yy.leopard.business.msg.chat.bean;

import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.business.user.bean.SimpleUserInfo;
import com.yy.leopard.http.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class UserIntrouduceResponse extends BaseResponse {
    /**
     * 匹配的兴趣爱好描述
     */
    private String interestDescribe;
    /**
     * 相亲宣言
     */
    private String ownDescribe;
    /**
     * 聊天页介绍开关
     */
    private int showSwitch;

    /**
     * 用户信息
     */
    private SimpleUserInfo simpleUserInfoView;

    /**
     * 介绍页上传的图片&语音
     */
    private List<MultiMediaBean> ugcViewList;

    /**
     * 用户兴趣列表文字内容
     */
    private List<String> userIntersts;

    public String getInterestDescribe() {
        return (interestDescribe == null) ? "" : interestDescribe;
    }

    public void setInterestDescribe(String interestDescribe) {
        this.interestDescribe = interestDescribe;
    }

    public String getOwnDescribe() {
        return (ownDescribe == null) ? "" : ownDescribe;
    }

    public void setOwnDescribe(String ownDescribe) {
        this.ownDescribe = ownDescribe;
    }

    public int getShowSwitch() {
        return showSwitch;
    }

    public void setShowSwitch(int showSwitch) {
        this.showSwitch = showSwitch;
    }

    public SimpleUserInfo getSimpleUserInfoView() {
        return simpleUserInfoView;
    }

    public void setSimpleUserInfoView(SimpleUserInfo simpleUserInfoView) {
        this.simpleUserInfoView = simpleUserInfoView;
    }

    /**
     * While the field is null, each call returns a new list that is not stored, so items added to
     * it are lost; only the setter stores a list.
     */
    public List<MultiMediaBean> getUgcViewList() {
        if (ugcViewList == null) {
            return new ArrayList<>();
        }
        return ugcViewList;
    }

    public void setUgcViewList(List<MultiMediaBean> ugcViewList) {
        this.ugcViewList = ugcViewList;
    }

    /**
     * Same null handling as getUgcViewList: a new empty list that is not kept while nothing was
     * set.
     */
    public List<String> getUserIntersts() {
        if (userIntersts == null) {
            return new ArrayList<>();
        }
        return userIntersts;
    }

    public void setUserIntersts(List<String> userIntersts) {
        this.userIntersts = userIntersts;
    }
}
