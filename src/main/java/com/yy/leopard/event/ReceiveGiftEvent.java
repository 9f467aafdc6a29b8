/*
 * Gift event whose point and optional note are fixed at construction and exposed only through
 * getters.
 */
package com.yy.leopard.event;

/**
 * 收到礼物：point 为得到的积分，additional 为附加说明；point 为 -1000 表示刷新情景剧进度。
 */
public class ReceiveGiftEvent {
    private int point;
    private String additional;

    /**
     * Leaves additional null, so readers of getAdditional must handle a missing note.
     */
    public ReceiveGiftEvent(int point) {
        this.point = point;
    }

    public ReceiveGiftEvent(int point, String additional) {
        this.point = point;
        this.additional = additional;
    }

    public int getPoint() {
        return point;
    }

    public String getAdditional() {
        return additional;
    }
}
