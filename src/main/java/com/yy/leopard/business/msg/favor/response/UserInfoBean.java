package com.yy.leopard.business.msg.favor.response;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /user/info: the avatar state (1 approved, 0 in review, -1 upload failed, -2 rejected)
 * and the age of the user asked for.
 */
public class UserInfoBean extends BaseResponse {
    private int iconStatus;
    private int age;

    public int getIconStatus() {
        return iconStatus;
    }

    public void setIconStatus(int iconStatus) {
        this.iconStatus = iconStatus;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
