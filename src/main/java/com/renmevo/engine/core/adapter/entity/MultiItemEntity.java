package com.renmevo.engine.core.adapter.entity;

/**
 * An item of a multi-type list: its item type picks the layout registered for it with
 * addItemType.
 */
public interface MultiItemEntity {

    int getItemType();
}
