package com.yy.leopard.business.space.inter;

/**
 * Taps on a home-feed card that the hosting fragment handles.
 */
public interface CoseItemListener {
    void setLikeYouOnClick(long userId);
}
