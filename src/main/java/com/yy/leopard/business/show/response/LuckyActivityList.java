package com.yy.leopard.business.show.response;

import java.util.List;

/**
 * One square activity: the topic its posts go under and its pictures (pics[0] the banner, pics[1]
 * the list card, pics[2] the head of its detail page). hasMore marks the "more to come" row the
 * activity list appends after the real ones.
 */
public class LuckyActivityList {
    private int activityId;
    private String topicId;
    private String title;
    private String topicName;
    private List<Pic> pics;
    private int hasMore;

    /** One picture of an activity. */
    public static class Pic {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public List<Pic> getPics() {
        return pics;
    }

    public void setPics(List<Pic> pics) {
        this.pics = pics;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }
}
