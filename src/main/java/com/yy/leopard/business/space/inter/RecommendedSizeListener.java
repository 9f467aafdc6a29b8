package com.yy.leopard.business.space.inter;

/**
 * Told whenever the selection of recommended users changes.
 */
public interface RecommendedSizeListener {
    void recommendedSizeListener();
}
