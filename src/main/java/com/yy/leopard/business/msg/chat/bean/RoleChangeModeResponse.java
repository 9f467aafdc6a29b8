/*
 * Carries the mode chosen after a role-mode change and the tip to show with it.
 * RoleplayModeResponse has these same two fields plus a change flag.
 */
package com.yy.leopard.business.msg.chat.bean;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /roleplay/changeMode: the new role mode and its tip.
 */
public class RoleChangeModeResponse extends BaseResponse {
    private int modeType;
    private String rolePlayTip;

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
