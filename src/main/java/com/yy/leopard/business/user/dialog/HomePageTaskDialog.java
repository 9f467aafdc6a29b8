package com.yy.leopard.business.user.dialog;

import com.yy.leopard.business.user.bean.FirstLoginTask;

/**
 * Shows the task a new user is offered (the registration's first task), and says when a free gift
 * waits for the user.
 */
public class HomePageTaskDialog extends SimpleContentDialog {
    private FirstLoginTask task;
    private int isGetFreeGift;
    private int source;

    public void setTask(FirstLoginTask task) {
        this.task = task;
    }

    public void setIsGetFreeGift(int isGetFreeGift) {
        this.isGetFreeGift = isGetFreeGift;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    protected CharSequence getTitle() {
        return task == null ? "" : task.getTitle();
    }

    @Override
    protected CharSequence getContent() {
        String content = task == null || task.getContent() == null ? "" : task.getContent();
        return isGetFreeGift > 0 ? content + "\n完成即可领取免费礼物" : content;
    }

    @Override
    protected CharSequence getConfirmText() {
        return task == null || task.getBtnText() == null ? "知道了" : task.getBtnText();
    }
}
