package com.yy.leopard.business.friends.event;

/**
 * Asks the inbox to reload the beckoning red dot.
 */
public class RefreshBeckoningEvent {
}
