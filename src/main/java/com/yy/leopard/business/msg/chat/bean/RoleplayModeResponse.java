package com.yy.leopard.business.msg.chat.bean;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /roleplay/mode: the role mode, whether it may be changed (change 1), and its tip.
 */
public class RoleplayModeResponse extends BaseResponse {
    private int change;
    private int modeType;
    private String rolePlayTip;

    public int getChange() {
        return change;
    }

    public void setChange(int change) {
        this.change = change;
    }

    public int getModeType() {
        return modeType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public String getRolePlayTip() {
        return rolePlayTip;
    }

    public void setRolePlayTip(String rolePlayTip) {
        this.rolePlayTip = rolePlayTip;
    }
}
