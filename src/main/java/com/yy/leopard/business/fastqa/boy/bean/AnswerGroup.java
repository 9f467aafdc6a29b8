package com.yy.leopard.business.fastqa.boy.bean;

import java.util.List;

/**
 * A choice of a drama question: its answers and the drama that choosing it leads to.
 */
public class AnswerGroup {
    private String nextDramaId;
    private List<Answer> answerList;

    public String getNextDramaId() {
        return nextDramaId;
    }

    public void setNextDramaId(String nextDramaId) {
        this.nextDramaId = nextDramaId;
    }

    public List<Answer> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<Answer> answerList) {
        this.answerList = answerList;
    }
}
