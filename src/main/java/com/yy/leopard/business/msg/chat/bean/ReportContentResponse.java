package com.yy.leopard.business.msg.chat.bean;

import com.yy.leopard.http.model.BaseResponse;
import java.util.List;

/**
 * Answer of /feedback/reportContent: the reasons a user can be reported for.
 */
public class ReportContentResponse extends BaseResponse {
    private List<String> reportContent;

    public List<String> getReportContent() {
        return reportContent;
    }

    public void setReportContent(List<String> reportContent) {
        this.reportContent = reportContent;
    }
}
