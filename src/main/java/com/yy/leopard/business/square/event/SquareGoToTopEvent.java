package com.yy.leopard.business.square.event;

/**
 * Scrolls the square lists back to their first row.
 */
public class SquareGoToTopEvent {
}
