package com.yy.leopard.business.msg.chat.bean;

import java.util.List;

/**
 * Ext of a girl's question: its id, a voice url and length when spoken, the answers to pick from
 * and the index picked (-1 none).
 */
public class GirlAskQaExt {
    private String id;
    private String url;
    private int time;
    private List<String> answer;
    private int chooseIndex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }

    public int getChooseIndex() {
        return chooseIndex;
    }

    public void setChooseIndex(int chooseIndex) {
        this.chooseIndex = chooseIndex;
    }
}
