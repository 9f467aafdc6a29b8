/*
 * Event that hands one DynamicList entry to its receiver; the entry is set only in the constructor
 * and read through getDynamicList, with no setter.
 */
package com.yy.leopard.event;

import com.yy.leopard.business.square.bean.list.DynamicList;

/**
 * 发布了新的秀（带视频的动态）
 */
public class AddNewShowDataEvent {
    private DynamicList dynamicList;

    public AddNewShowDataEvent(DynamicList dynamicList) {
        this.dynamicList = dynamicList;
    }

    public DynamicList getDynamicList() {
        return dynamicList;
    }
}
