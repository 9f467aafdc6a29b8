/*
 * Response page of my scoring history: the status comes from BaseResponse, the scored users from
 * userList, and hasNext tells the caller whether to ask for another page.
 */
package com.yy.leopard.business.msg.favor;

import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * One page of the users I scored (/grade/getMyGradeList), newest first; hasNext 0 on the last page.
 */
public class FavorGetBean extends BaseResponse {
    /**
     * An int flag rather than a boolean; 0 marks the last page, so test against 0 rather than 1.
     */
    private int hasNext;
    /**
     * May be null; no empty-list default is applied.
     */
    private List<UserListBean> userList;

    public int getHasNext() {
        return hasNext;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    public static class UserListBean {
        private long userId;
        private String nickName;
        private String userIcon;
        private int age;
        private int score;
        /**
         * The lastDataTime to send to FavorGetModel for the page after this row.
         */
        private long createTime;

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

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
