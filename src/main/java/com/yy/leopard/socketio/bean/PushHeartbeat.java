package com.yy.leopard.socketio.bean;

/**
 * The server's heartbeat ("pushHeartbeatEvent"): the user it is for, the server time, and the
 * timeout in seconds after which a client that heard no further heartbeat reconnects.
 */
public class PushHeartbeat {
    private long userId;
    private long time;
    private long timeout;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
