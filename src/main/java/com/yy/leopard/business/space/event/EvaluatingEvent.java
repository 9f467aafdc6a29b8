package com.yy.leopard.business.space.event;

/**
 * Posted when the chat page should ask the user to rate the conversation.
 */
public class EvaluatingEvent {
}
