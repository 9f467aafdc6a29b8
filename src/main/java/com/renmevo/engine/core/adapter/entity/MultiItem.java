package com.renmevo.engine.core.adapter.entity;

/**
 * An item of a multi-type list: its item type picks the layout registered for it with
 * addItemType. CoseAdapter uses it under this name; the other lists use MultiItemEntity.
 */
public interface MultiItem {

    int getItemType();
}
