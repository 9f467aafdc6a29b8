package com.yy.leopard.business.space.event;

/**
 * Posted when somebody new visited my space; the inbox reloads its visitor count.
 */
public class NewVisitorEvent {
}
