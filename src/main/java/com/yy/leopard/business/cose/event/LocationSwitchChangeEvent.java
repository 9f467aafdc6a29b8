package com.yy.leopard.business.cose.event;

/**
 * The server's location switch changed (posted by MainModel when /app/config reports a new value).
 */
public class LocationSwitchChangeEvent {
}
