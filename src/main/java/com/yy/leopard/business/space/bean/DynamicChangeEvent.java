package com.yy.leopard.business.space.bean;

/**
 * Posted when a post was deleted; lists showing it drop it.
 */
public class DynamicChangeEvent {
    private final String dynamicId;

    public DynamicChangeEvent(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getDynamicId() {
        return dynamicId;
    }
}
