/*
 * Data for the new-user recommendation dialog, built as a Serializable tree: both the outer bean
 * and each nested user implement Serializable, so the whole bean can go into a Bundle as long as
 * the list it holds is itself serializable.
 */
package com.yy.leopard.business.space.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Up to three users recommended to a new user, with the dialog's texts.
 */
public class NewUserRecommendBean implements Serializable {
    private String title;
    private String explain;
    /**
     * The list may hold fewer than three users or be null; nothing here caps or checks its size.
     */
    private List<UserBean> simpleUserInfoViewList;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getExplain() { return explain; }
    public void setExplain(String explain) { this.explain = explain; }
    public List<UserBean> getSimpleUserInfoViewList() { return simpleUserInfoViewList; }
    public void setSimpleUserInfoViewList(List<UserBean> simpleUserInfoViewList) { this.simpleUserInfoViewList = simpleUserInfoViewList; }

    public static class UserBean implements Serializable {
        private long userId;
        private String userIcon;

        public long getUserId() { return userId; }
        public void setUserId(long userId) { this.userId = userId; }
        public String getUserIcon() { return userIcon; }
        public void setUserIcon(String userIcon) { this.userIcon = userIcon; }
    }
}
