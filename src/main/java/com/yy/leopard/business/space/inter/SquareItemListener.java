package com.yy.leopard.business.space.inter;

/**
 * Taps on a square post that the hosting fragment handles.
 */
public interface SquareItemListener {
    void setGiveLikeOnClick(String dynamicId);
}
