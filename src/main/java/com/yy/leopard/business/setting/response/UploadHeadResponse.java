package com.yy.leopard.business.setting.response;

import com.yy.leopard.http.model.BaseResponse;
import java.io.Serializable;

/**
 * Answer of /upload/userIcon: the new avatar's address and its review status (0 waiting, 1 passed).
 */
public class UploadHeadResponse extends BaseResponse implements Serializable {
    private String userIcon;
    private int iconStatus;

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public int getIconStatus() {
        return iconStatus;
    }

    public void setIconStatus(int iconStatus) {
        this.iconStatus = iconStatus;
    }
}
