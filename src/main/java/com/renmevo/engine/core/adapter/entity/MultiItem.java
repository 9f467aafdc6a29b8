package com.renmevo.engine.core.adapter.entity;

/**
 * The multi-type item under the name CoseAdapter uses; the same contract as MultiItemEntity.
 */
public interface MultiItem extends MultiItemEntity {
}
