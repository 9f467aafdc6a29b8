package com.renmevo.engine.core.adapter.entity;

/**
 * The multi-type item under the name most lists use; the same contract as MultiItem.
 */
public interface MultiItemEntity extends MultiItem {
}
