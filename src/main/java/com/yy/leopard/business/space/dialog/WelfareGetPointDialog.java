package com.yy.leopard.business.space.dialog;

/**
 * Shown after a task's reward was claimed. type 1, a task of the list: the button leads back to
 * the tasks.
 */
public class WelfareGetPointDialog extends PointRewardDialog {
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected String defaultButton() {
        return type == 1 ? "继续做任务" : super.defaultButton();
    }
}
