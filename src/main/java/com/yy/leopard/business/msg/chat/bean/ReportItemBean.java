/*
 * One selectable report reason. ReportAdapter reads selectStatus to mark its cell and toggles it
 * between 0 and 1 on each tap, so the picks live on these beans.
 */
package com.yy.leopard.business.msg.chat.bean;

/**
 * A reason to report a user; selectStatus 1 when picked.
 */
public class ReportItemBean {
    /**
     * Leaves content null and selectStatus 0, which means unpicked.
     */
    public ReportItemBean() {
    }

    public ReportItemBean(String content, int selectStatus) {
        this.content = content;
        this.selectStatus = selectStatus;
    }

    private String content;
    private int selectStatus;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }
}
