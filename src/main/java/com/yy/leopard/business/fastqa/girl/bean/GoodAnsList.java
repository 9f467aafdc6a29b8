package com.yy.leopard.business.fastqa.girl.bean;

import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.business.user.bean.SimpleUserInfo;

/**
 * A passed answer of another girl to the same question, shown as an example: text (ansInfo) or a
 * file (ansFile) of the answer type.
 */
public class GoodAnsList {
    private SimpleUserInfo simpleUserInfoView;
    private int ansType;
    private String ansInfo;
    private MultiMediaBean ansFile;

    public SimpleUserInfo getSimpleUserInfoView() { return simpleUserInfoView; }
    public void setSimpleUserInfoView(SimpleUserInfo simpleUserInfoView) { this.simpleUserInfoView = simpleUserInfoView; }
    public int getAnsType() { return ansType; }
    public void setAnsType(int ansType) { this.ansType = ansType; }
    public String getAnsInfo() { return ansInfo; }
    public void setAnsInfo(String ansInfo) { this.ansInfo = ansInfo; }
    public MultiMediaBean getAnsFile() { return ansFile; }
    public void setAnsFile(MultiMediaBean ansFile) { this.ansFile = ansFile; }
}
