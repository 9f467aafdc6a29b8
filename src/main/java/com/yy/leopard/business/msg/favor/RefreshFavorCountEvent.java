package com.yy.leopard.business.msg.favor;

/**
 * Posted when the count of pending likes may have changed (the likes page closed, a card was
 * handled); the scoring page reloads its count on it.
 */
public class RefreshFavorCountEvent {
}
