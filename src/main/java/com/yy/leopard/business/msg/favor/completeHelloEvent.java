package com.yy.leopard.business.msg.favor;

/**
 * Posted once the greetings to the recommended users were sent.
 */
public class completeHelloEvent {
}
