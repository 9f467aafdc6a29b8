package com.yy.leopard.socketio.bean;

/**
 * Posted when the other user of a chat is typing.
 */
public class InputtingEvent {
    private InputStatusBean inputStatusBean;

    public InputtingEvent(InputStatusBean inputStatusBean) {
        this.inputStatusBean = inputStatusBean;
    }

    public InputStatusBean getInputStatusBean() {
        return inputStatusBean;
    }
}
