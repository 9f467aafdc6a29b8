package com.yy.leopard.entities;

/**
 * socket "message" 事件带来的信：在 Chat 之上多了投递方式 receiveMode（2 为离线补发）。
 */
public class ChatV2 extends Chat {
    private int receiveMode;

    public int getReceiveMode() {
        return receiveMode;
    }

    public void setReceiveMode(int receiveMode) {
        this.receiveMode = receiveMode;
    }
}
