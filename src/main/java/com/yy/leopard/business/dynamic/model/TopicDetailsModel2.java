package com.yy.leopard.business.dynamic.model;

import com.yy.leopard.http.HttpConstantUrl;

/**
 * The posts of a topic, hottest first (/square/downRefresh and /square/upSlide with the topic).
 */
public class TopicDetailsModel2 extends DynamicFeedModel {

    @Override
    protected String downRefreshPath() {
        return HttpConstantUrl.Square.SQUARE_DOWN_REFRESH;
    }

    @Override
    protected String upSlidePath() {
        return HttpConstantUrl.Square.SQUARE_UP_SLIDE;
    }

    @Override
    protected String feedKey() {
        return "topicId";
    }

    @Override
    protected int sortType() {
        return TYPE_HOT;
    }

    /** The topic's name and description (/dynamic/getTopicById). */
    @Override
    public void requestShowThemeData() {
        requestDetails(HttpConstantUrl.Dynamic.GET_TOPIC_BY_ID);
    }
}
