/*
 * Wraps one ReportStatusResponse in a public field with no getter, so any holder of the event can
 * read or replace it.
 */
package com.yy.leopard.event;

import com.yy.leopard.business.msg.chat.bean.ReportStatusResponse;

/**
 * 举报状态有变化，聊天页与他人空间更新举报菜单。
 */
public class ReportStatsEvent {
    public ReportStatusResponse response;

    public ReportStatsEvent(ReportStatusResponse response) {
        this.response = response;
    }
}
