/*
 * Event that hands one DynamicList entry to its receiver; the entry is set only in the constructor
 * and read through getDynamicList, with no setter.
 */
package com.yy.leopard.event;

import com.yy.leopard.business.square.bean.list.DynamicList;

/**
 * 发布了活动动态，活动详情页插入
 */
public class SendActionEvent {
    private DynamicList dynamicList;

    public SendActionEvent(DynamicList dynamicList) {
        this.dynamicList = dynamicList;
    }

    public DynamicList getDynamicList() {
        return dynamicList;
    }
}
