/*
 * Data holder for the 1v1 partner's profile, filled through its setters and read through its
 * getters.
 */
package com.yy.leopard.business.fastqa.boy.response;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /setting/get1v1UserInfo: the 1v1 partner's profile and her show-time image url.
 */
public class Get1v1UserInfoResponse extends BaseResponse {
    /**
     * An age that is never set stays 0, the int default; the string fields stay null.
     */
    private int age;
    private String nickName;
    private String userIcon;
    private String showTimeUrl;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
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

    public String getShowTimeUrl() {
        return showTimeUrl;
    }

    public void setShowTimeUrl(String showTimeUrl) {
        this.showTimeUrl = showTimeUrl;
    }
}
