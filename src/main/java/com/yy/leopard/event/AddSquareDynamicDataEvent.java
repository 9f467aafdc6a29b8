/*
 * Event that hands one DynamicList entry to its receiver; the entry is fixed at construction and
 * exposed only through getDynamicList, with no setter.
 */
package com.yy.leopard.event;

import com.yy.leopard.business.square.bean.list.DynamicList;

/**
 * 发布了新动态，广场列表插入到最前
 */
public class AddSquareDynamicDataEvent {
    private DynamicList dynamicList;

    public AddSquareDynamicDataEvent(DynamicList dynamicList) {
        this.dynamicList = dynamicList;
    }

    public DynamicList getDynamicList() {
        return dynamicList;
    }
}
