/*
 * A plain data holder with a getter and setter per field and no checks, so fields the data lacks
 * stay null.
 */
package com.yy.leopard.business.fastqa.boy.bean;

import com.yy.leopard.business.space.bean.MultiMediaBean;

import java.util.List;

/**
 * A question of a 1v1 drama: its text, an optional media (ugcView) and the answer groups.
 */
public class BaseQuestion {
    private String questionId;
    private String questionContent;
    private MultiMediaBean ugcView;
    /**
     * The setter stores the given list itself, so changes to that list are seen here; each group's
     * nextDramaId names the drama that choice leads to.
     */
    private List<AnswerGroup> answerGroups;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public MultiMediaBean getUgcView() {
        return ugcView;
    }

    public void setUgcView(MultiMediaBean ugcView) {
        this.ugcView = ugcView;
    }

    public List<AnswerGroup> getAnswerGroups() {
        return answerGroups;
    }

    public void setAnswerGroups(List<AnswerGroup> answerGroups) {
        this.answerGroups = answerGroups;
    }
}
