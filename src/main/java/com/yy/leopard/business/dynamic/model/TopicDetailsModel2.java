package com.yy.leopard.business.dynamic.model;

/**
 * The posts of a topic, hottest first (/square/downRefresh and /square/upSlide with the topic).
 */
public class TopicDetailsModel2 extends TopicDetailsModel {

    @Override
    protected int sortType() {
        return TYPE_HOT;
    }
}
