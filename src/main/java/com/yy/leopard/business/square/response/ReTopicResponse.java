package com.yy.leopard.business.square.response;

import com.yy.leopard.business.space.bean.TopicBean;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * Answer of /square/reTopic: the topics recommended at the head of the square, newest activity
 * first.
 */
public class ReTopicResponse extends BaseResponse {
    private List<TopicBean> topicList;

    public List<TopicBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicBean> topicList) {
        this.topicList = topicList;
    }
}
