/*
 * Holds the parsed login answer. BaseResponse carries the status and message, and LoginModel
 * treats the login as accepted only when the status is 0 and userInfo is not null.
 */
package com.yy.leopard.business.user.response;

import com.yy.leopard.business.main.bean.RedDot;
import com.yy.leopard.business.user.bean.FirstLoginTask;
import com.yy.leopard.entities.User;
import com.yy.leopard.http.model.BaseResponse;

import java.util.ArrayList;

/**
 * Answer of the login calls (/login/byToken, /login/byAccount, /login/byMobile): the account
 * with its session token, and what the main screen shows after a login.
 */
public class LoginResponse extends BaseResponse {
    /**
     * Null on a refused login. LoginModel then saves no session, but it still publishes the
     * answer.
     */
    private User userInfo;
    private FirstLoginTask firstLoginTask;
    /**
     * Read as a flag: HomePageTaskDialog adds its free-gift line when the value is above 0, so 0
     * and negative values both mean no gift.
     */
    private int isGetFreeGift;
    private ArrayList<RedDot> tagRedViewList;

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

    public ArrayList<RedDot> getTagRedViewList() {
        return tagRedViewList;
    }

    public void setTagRedViewList(ArrayList<RedDot> tagRedViewList) {
        this.tagRedViewList = tagRedViewList;
    }
}
