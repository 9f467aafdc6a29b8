/*
 * Receives messages from the push SDK. Pass-through payloads are filtered by push mode and by the
 * parity of the user id, parsed from JSON into a Chat and handed to the system notice handler,
 * after which arrival is reported. The client id is stored, and notification clicks are reported.
 */
package com.yy.leopard.push;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.Constant;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.entities.Chat;
import com.yy.leopard.socketio.chathandler.SystemNoticeHandler;
import com.yy.leopard.socketio.utils.StatisticsUtil;

/**
 * 继承 GTIntentService 接收来自个推的消息
 */
public class DemoIntentService extends GTIntentService {


    /**
     * 此方法用于接收服务器端的透传消息，返回的消息格式为{@link GTTransmitMessage}
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        try {
            // Set to 1 when the current uid is odd and 0 when it is even; for example, uid 7 gives
            // 1 and uid 8 gives 0.
            int oddUid;
            if (UserUtil.getUid() % 2L == 1L) {
                oddUid = 1;
            } else {
                oddUid = 0;
            }
            //按推送模式与 uid 奇偶决定是否处理本条透传
            if (Constant.pushReceiveMode == 4) {
                return;
            }
            // Mode 4 drops every payload, mode 2 keeps only odd uids, mode 3 keeps only even uids,
            // and any other mode keeps all of them; with uid 7 under mode 3 the payload is
            // dropped.
            if (Constant.pushReceiveMode == 2 && oddUid == 0) {
                return;
            }
            if (Constant.pushReceiveMode == 3 && oddUid != 0) {
                return;
            }
            //这里根据推送内容处理业务
            byte[] payload = msg.getPayload();
            // The payload bytes are decoded with the platform default charset.
            String content = new String(payload);
            Log.d("GTIntentService", "receiver payload = " + content);
            Chat chat = new Gson().fromJson(content, Chat.class);
            new SystemNoticeHandler(chat).handle(StatisticsUtil.PushSource.Renmevo);
            // Any parse or handling failure lands in the catch below, which only prints the trace,
            // so arrivePush is not reported for that payload.
            UmsAgentApiManager.arrivePush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 此方法用于接收个推下发的 cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The cid is kept only in the static Constant.lastSession field and replaces any earlier
        // value.
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
        //在app里保存cid
        Constant.lastSession = clientid;
    }

    /**
     * 此方法接收服务器端状态回执，返回的消息格式为{@link GTCmdMessage}
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage msg) {

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }


    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        // Only the click is reported; the clicked notification itself is not read.
        UmsAgentApiManager.clickPush();

    }


    @Override
    public void onReceiveServicePid(Context context, int i) {

    }


}
