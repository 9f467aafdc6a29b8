/*
 * A plain data holder with a getter and setter per field; nothing is checked, and an unset
 * fileType reads 0.
 */
package com.yy.leopard.business.fastqa.boy.bean;

import com.yy.leopard.business.space.bean.MultiMediaBean;

/**
 * One answer of a 1v1 drama question: text (fileType 0) or a media answer (other file types).
 */
public class Answer {
    private String id;
    private String content;
    private int fileType;
    /**
     * Media of a media answer; content and answer are separate fields, and nothing in this class
     * ties either one to fileType.
     */
    private MultiMediaBean answer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public MultiMediaBean getAnswer() {
        return answer;
    }

    public void setAnswer(MultiMediaBean answer) {
        this.answer = answer;
    }
}
