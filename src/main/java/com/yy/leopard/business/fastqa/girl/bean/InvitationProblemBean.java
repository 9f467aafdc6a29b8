package com.yy.leopard.business.fastqa.girl.bean;

import com.yy.leopard.business.user.bean.SimpleUserInfo;
import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /fastqa/getQAPrompt: a question a man invites the girl to answer, and the man.
 */
public class InvitationProblemBean extends BaseResponse {
    private SimpleUserInfo promUserInfo;
    private FastQaBean fastQA;

    public SimpleUserInfo getPromUserInfo() { return promUserInfo; }
    public void setPromUserInfo(SimpleUserInfo promUserInfo) { this.promUserInfo = promUserInfo; }
    public FastQaBean getFastQA() { return fastQA; }
    public void setFastQA(FastQaBean fastQA) { this.fastQA = fastQA; }
}
