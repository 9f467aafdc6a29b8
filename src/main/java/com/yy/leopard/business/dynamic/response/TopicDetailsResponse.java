package com.yy.leopard.business.dynamic.response;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /dynamic/getTopicById and /dynamic/getShowTheme: a topic's name and description, and
 * its themeStatus (1 a show theme, whose posts are published as shows; 0 a plain topic).
 */
public class TopicDetailsResponse extends BaseResponse {
    private int topicId;
    private String name;
    private String describe;
    private int themeStatus;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getThemeStatus() {
        return themeStatus;
    }

    public void setThemeStatus(int themeStatus) {
        this.themeStatus = themeStatus;
    }
}
