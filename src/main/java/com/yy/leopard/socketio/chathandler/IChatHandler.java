package com.yy.leopard.socketio.chathandler;

import com.yy.leopard.socketio.utils.StatisticsUtil;

/**
 * Handles one pushed message of a kind.
 */
public interface IChatHandler {
    void handleMessage(StatisticsUtil.PushSource pushSource);
}
