package com.yy.leopard.business.fastqa.girl.event;

/**
 * Posted when the girl's answer to the question was taken.
 */
public class CompleteQAEvent {
    private final String queId;

    public CompleteQAEvent(String queId) {
        this.queId = queId;
    }

    public String getQueId() {
        return queId;
    }
}
