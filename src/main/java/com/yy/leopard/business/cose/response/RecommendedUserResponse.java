package com.yy.leopard.business.cose.response;

import com.yy.leopard.entities.Chat;
import com.yy.leopard.http.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /cose/getRecommendUser: users recommended to a new user to greet, handed to the
 * recommended-users pages; listChat holds the greetings once they are sent.
 */
public class RecommendedUserResponse extends BaseResponse implements Serializable {
    private List<SimpleUserInfoViewListBean> simpleUserInfoViewList;
    private List<Chat> listChat;

    /** One recommended user; select marks the ones to greet. */
    public static class SimpleUserInfoViewListBean implements Serializable {
        private long userId;
        private boolean select;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        /** Avatar and name shown on the recommended-users pages. */
        private String userIcon;
        private String nickName;

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public List<SimpleUserInfoViewListBean> getSimpleUserInfoViewList() {
        return simpleUserInfoViewList;
    }

    public void setSimpleUserInfoViewList(List<SimpleUserInfoViewListBean> simpleUserInfoViewList) {
        this.simpleUserInfoViewList = simpleUserInfoViewList;
    }

    public List<Chat> getListChat() {
        return listChat;
    }

    public void setListChat(List<Chat> listChat) {
        this.listChat = listChat;
    }
}
