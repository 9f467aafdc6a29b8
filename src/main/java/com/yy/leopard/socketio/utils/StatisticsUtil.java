package com.yy.leopard.socketio.utils;

import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.comutils.LogUtil;
import com.yy.leopard.entities.Chat;
import com.yy.leopard.entities.ChatV2;

import java.util.HashMap;
import java.util.Map;

/**
 * Bookkeeping of pushed messages: each arrival is logged, and each message that was handled
 * (stored, or held back for VIPs) is reported as a usage event with its source.
 */
public class StatisticsUtil {

    /**
     * Where a message came from: Renmevo is the app's own push channel (the IM socket and the
     * push SDK's pass-through messages).
     */
    public enum PushSource {
        Renmevo
    }

    public static void recordReceive(ChatV2 chat, PushSource pushSource) {
        LogUtil.log("StatisticsUtil", "receive " + pushSource + " msgId=" + chat.getMsgId() + " type=" + chat.getType());
    }

    public static void reportMessageReceived(Chat chat, PushSource pushSource) {
        Map<String, String> params = new HashMap<>(3);
        params.put("msgid", chat.getMsgId());
        params.put("typeid", chat.getType());
        params.put("source", pushSource.name());
        UmsAgentApiManager.sendEvent("xqMsgReceived", params);
    }
}
