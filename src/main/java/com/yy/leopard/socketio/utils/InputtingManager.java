/*
 * Answers a pushed typing status, then posts it on the EventBus for any open chat subscribed to
 * InputtingEvent. When an ack is given, it first replies with the sender's id and status 1 as a
 * JSON string. With a null ack, only the event is posted.
 */
package com.yy.leopard.socketio.utils;

import com.alibaba.fastjson.JSON;
import com.yy.leopard.socketio.bean.InputStatusBean;
import com.yy.leopard.socketio.bean.InputtingEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import io.socket.client.Ack;

/**
 * Handles a pushed "is typing" status: acknowledges it and tells the open chat.
 */
public class InputtingManager {

    public static void onInputStatus(InputStatusBean bean, Ack ack) {
        if (ack != null) {
            Map<String, Object> ackObj = new HashMap<>(2);
            ackObj.put("fromUserId", bean.getFromUserId());
            ackObj.put("status", 1);
            ack.call(JSON.toJSONString(ackObj));
        }
        EventBus.getDefault().post(new InputtingEvent(bean));
    }
}
