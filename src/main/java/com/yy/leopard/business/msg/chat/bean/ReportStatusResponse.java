package com.yy.leopard.business.msg.chat.bean;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /feedback/reportStatus and /feedback/report: reportStatus 0 already reported,
 * 1 may report, 2 the daily limit is reached; reportMsg says so.
 */
public class ReportStatusResponse extends BaseResponse {
    private int reportStatus;
    private String reportMsg;

    public int getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public String getReportMsg() {
        return reportMsg;
    }

    public void setReportMsg(String reportMsg) {
        this.reportMsg = reportMsg;
    }
}
