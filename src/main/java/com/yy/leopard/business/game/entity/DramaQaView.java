package com.yy.leopard.business.game.entity;

import com.renmevo.engine.core.adapter.entity.MultiItemEntity;
import com.yy.leopard.business.space.bean.MultiMediaBean;

import java.util.List;

/**
 * One question and answer of a finished 1v1 Q&A as the review card shows it: the round, who
 * answered (isCurrentUser 1 the boy, 0 the girl), the question (text or media qMediaUgc, qMediaOrder
 * placing it), the answer (text, or media of answerType 1 picture, 2 voice, 3 video) and the
 * follow-up review items. The item type is the answer type.
 */
public class DramaQaView implements MultiItemEntity {
    private int round;
    private int isCurrentUser;
    private String questionContent;
    private int qMediaOrder;
    private MultiMediaBean qMediaUgc;
    private int answerType;
    private String answerContent;
    private MultiMediaBean answerUgcView;
    private List<DramaAppendView> appendViewArrayList;

    @Override
    public int getItemType() {
        return answerType;
    }

    public int getRound() { return round; }
    public void setRound(int round) { this.round = round; }
    public int getIsCurrentUser() { return isCurrentUser; }
    public void setIsCurrentUser(int isCurrentUser) { this.isCurrentUser = isCurrentUser; }
    public String getQuestionContent() { return questionContent; }
    public void setQuestionContent(String questionContent) { this.questionContent = questionContent; }
    public int getqMediaOrder() { return qMediaOrder; }
    public void setqMediaOrder(int qMediaOrder) { this.qMediaOrder = qMediaOrder; }
    public MultiMediaBean getqMediaUgc() { return qMediaUgc; }
    public void setqMediaUgc(MultiMediaBean qMediaUgc) { this.qMediaUgc = qMediaUgc; }
    public int getAnswerType() { return answerType; }
    public void setAnswerType(int answerType) { this.answerType = answerType; }
    public String getAnswerContent() { return answerContent; }
    public void setAnswerContent(String answerContent) { this.answerContent = answerContent; }
    public MultiMediaBean getAnswerUgcView() { return answerUgcView; }
    public void setAnswerUgcView(MultiMediaBean answerUgcView) { this.answerUgcView = answerUgcView; }
    public List<DramaAppendView> getAppendViewArrayList() { return appendViewArrayList; }
    public void setAppendViewArrayList(List<DramaAppendView> appendViewArrayList) { this.appendViewArrayList = appendViewArrayList; }
}
