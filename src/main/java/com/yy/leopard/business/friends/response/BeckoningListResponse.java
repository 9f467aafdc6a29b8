/*
 * Parsed answer carrying the status from BaseResponse and the list of users. The list may be null,
 * which the list screen treats as empty.
 */
package com.yy.leopard.business.friends.response;

import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * Answer of /heart/heartUserList: the users whose heart beat for me (scored me high), newest first.
 */
public class BeckoningListResponse extends BaseResponse {
    private List<HeartUser> userList;

    public List<HeartUser> getUserList() {
        return userList;
    }

    public void setUserList(List<HeartUser> userList) {
        this.userList = userList;
    }

    /**
     * One row of the list, filled field by field from the answer through the setters.
     */
    public static class HeartUser {
        private long userId;
        private String nickName;
        private String userIcon;
        /**
         * Shown on the list screen as the number followed by "岁".
         */
        private int age;
        /**
         * Shown on the list screen as the number followed by "星".
         */
        private int score;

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

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
