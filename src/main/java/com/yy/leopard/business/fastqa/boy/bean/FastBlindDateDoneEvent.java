package com.yy.leopard.business.fastqa.boy.bean;

/**
 * Posted when a 1v1 session with the user reaches its question step.
 */
public class FastBlindDateDoneEvent {
    public final String uid;

    public FastBlindDateDoneEvent(String uid) {
        this.uid = uid;
    }
}
