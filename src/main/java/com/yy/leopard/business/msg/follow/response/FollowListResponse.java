/*
 * Carries one answer of the follow lists: the status shared through BaseResponse plus the list of
 * FollowUser rows, each with id, nickname, icon and age. FollowActivity shows a null list the same
 * way as a failed status, as an empty page.
 */
package com.yy.leopard.business.msg.follow.response;

import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * Answer of /relationship/meFollow and /relationship/followMe: the users, newest relation first.
 */
public class FollowListResponse extends BaseResponse {
    private List<FollowUser> userList;

    public List<FollowUser> getUserList() {
        return userList;
    }

    public void setUserList(List<FollowUser> userList) {
        this.userList = userList;
    }

    /**
     * One user row: userIcon is the image that FollowActivity loads into the row, and age is a
     * number the row shows with a suffix.
     */
    public static class FollowUser {
        private long userId;
        private String nickName;
        private String userIcon;
        private int age;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }
    }
}
