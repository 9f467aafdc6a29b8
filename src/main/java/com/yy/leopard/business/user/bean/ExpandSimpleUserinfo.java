package com.yy.leopard.business.user.bean;

/**
 * A user offered for a choice (the recommended-task dialog), with whether the user is chosen.
 */
public class ExpandSimpleUserinfo extends SimpleUserInfo {
    private boolean choose;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
