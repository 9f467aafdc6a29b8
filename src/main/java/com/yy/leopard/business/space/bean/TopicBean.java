/*
 * Plain serializable topic record, an id and a display name, so it can be carried in a Bundle or
 * Intent.
 */
package com.yy.leopard.business.space.bean;

import java.io.Serializable;

/**
 * A topic posts can be published under.
 */
public class TopicBean implements Serializable {
    private int topicId;
    private String name;

    public int getTopicId() { return topicId; }
    public void setTopicId(int topicId) { this.topicId = topicId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
