package com.yy.leopard.business.fastqa.girl.bean;

import java.util.List;

/**
 * A quick Q&A question as the girl's pages show it: the question (queType 0 text, 1 picture,
 * 2 voice, 3 video, 4 choice of queItemList, 5 voice or text), tips for answering, and her answer
 * with its review state (ansStatus -1 not passed, 0 in review, 1 passed).
 */
public class FastQaBean {
    private String queId;
    private int queType;
    private String queInfo;
    private List<String> answerTips;
    private List<String> queItemList;
    private int ansType;
    private String ansInfo;
    private int ansStatus;

    public String getQueId() { return queId; }
    public void setQueId(String queId) { this.queId = queId; }
    public int getQueType() { return queType; }
    public void setQueType(int queType) { this.queType = queType; }
    public String getQueInfo() { return queInfo; }
    public void setQueInfo(String queInfo) { this.queInfo = queInfo; }
    public List<String> getAnswerTips() { return answerTips; }
    public void setAnswerTips(List<String> answerTips) { this.answerTips = answerTips; }
    public List<String> getQueItemList() { return queItemList; }
    public void setQueItemList(List<String> queItemList) { this.queItemList = queItemList; }
    public int getAnsType() { return ansType; }
    public void setAnsType(int ansType) { this.ansType = ansType; }
    public String getAnsInfo() { return ansInfo; }
    public void setAnsInfo(String ansInfo) { this.ansInfo = ansInfo; }
    public int getAnsStatus() { return ansStatus; }
    public void setAnsStatus(int ansStatus) { this.ansStatus = ansStatus; }
}
