/*
 * Owns the socket.io connection used for chat: connectSocket tears down any previous socket, opens
 * a new one with the current token and wires the message, typing and push-heartbeat listeners.
 * Incoming messages are deduplicated by msgId, handed to ChatManager and then acknowledged. Each
 * push heartbeat restarts a timeout, and if the timeout fires the socket is rebuilt in
 * reconnecting mode, after which offline messages are counted and reported. On each connect a
 * one-second timer emits offline-message requests at configured seconds.
 */
package com.yy.leopard.socketio;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyup.common.utils.CollectionUtils;
import com.flyup.common.utils.ContextUtils;
import com.flyup.common.utils.ServiceUtils;
import com.orhanobut.logger.Logger;
import com.renmevo.engine.bridge.socketio.SocketConfig;
import com.renmevo.engine.bridge.socketio.SocketConstants;
import com.renmevo.engine.bridge.socketio.SocketHolder;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.comutils.JsonUtils;
import com.yy.leopard.comutils.LogUtil;
import com.yy.leopard.comutils.crash.CrashReportProxy;
import com.yy.leopard.config.AppConfig;
import com.yy.leopard.db.utils.ChatDaoUtil;
import com.yy.leopard.entities.ChatV2;
import com.yy.leopard.socketio.bean.InputStatusBean;
import com.yy.leopard.socketio.bean.MsgBean;
import com.yy.leopard.socketio.bean.PushHeartbeat;
import com.yy.leopard.socketio.chathandler.ChatManager;
import com.yy.leopard.socketio.service.IMService;
import com.yy.leopard.socketio.service.InboxPollingService;
import com.yy.leopard.socketio.utils.InputtingManager;
import com.yy.leopard.socketio.utils.StatisticsUtil;
import com.yy.util.util.PreferenceUtil;
import com.yy.util.util.StringUtils;
import com.yy.util.util.UserPreference;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.socket.client.Ack;
import io.socket.client.IO;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class IMConnect {

    public static final String LOG_TAG = IMConnect.class.getSimpleName();

    /**
     * Set by the heartbeat timeout and cleared by reportOfflineMessages; while it is true, newly
     * seen receiveMode-2 messages are counted as offline messages and a connect schedules the
     * delayed report.
     */
    private static boolean reconnecting;

    /**
     * Each timer is cancelled and nulled by its own dispose method, and disconnect cancels all
     * three before a new socket is built.
     */
    private static Disposable heartbeatTimeoutSubscription;
    private static Disposable loginDelaySubscription;
    private static Disposable pollingSubscription;

    private static long pollingInterval = 30 * 1000;

    private static int offlineMsgCount;

    /**
     * The configured offline-request seconds, kept as strings and compared against each timer
     * tick's toString.
     */
    private static List<String> offlineMsgIds = new ArrayList<>();


    /**
     * Wraps connectSocket and only logs failures, so callers such as the heartbeat timeout never
     * see an exception.
     */
    public static void connect() {
        try {
            connectSocket();
        } catch (URISyntaxException e1) {
            LogUtil.log(SocketConstants.TAG, "socket 在尝试连接出现异常" + e1.getMessage());
            e1.printStackTrace();
        } catch (Exception e) {
            LogUtil.log(SocketConstants.TAG, "socket 在尝试连接出现异常" + e.getMessage());
            e.printStackTrace();
        }
    }

    public static void connectSocket() throws URISyntaxException {
        LogUtil.log(SocketConstants.TAG, "socket 在尝试连接..........");
        // Disconnecting first cancels the old timers and strips the old socket's listeners, so no
        // event from it reaches the handlers registered below.
        disconnect();
        final String token = UserPreference.getCurrentToken();
        // Without a token no socket is created, and SocketHolder.socket stays null after the
        // disconnect above.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        SocketHolder.options = SocketConfig.buildOptions();
        // The URL is built once and cached in SocketHolder.url, and later connects reuse it.
        if (TextUtils.isEmpty(SocketHolder.url)) {
            SocketHolder.url = SocketConfig.buildUrl(PreferenceUtil.getBaseDomain("http://push.example"));
        }
        SocketHolder.socket = IO.socket(SocketHolder.url + "?token=" + token, SocketHolder.options);
        SocketConfig.onSocketCreated();
        SocketHolder.socket.on("connect", new io.socket.emitter.Emitter.Listener() {
            @Override
            public void call(Object... args) {
                onSocketConnected();
            }
        });
        registerListeners();
        SocketHolder.socket.connect();
        LogUtil.log(LOG_TAG, "the socket connected method has been finished!");
    }

    private static void onSocketConnected() {
        // Runs only after a heartbeat-driven reconnect: the count restarts at zero and is reported
        // ten seconds later, so messages arriving in those ten seconds are counted.
        if (reconnecting) {
            offlineMsgCount = 0;
            loginDelaySubscription = Observable.timer(10, TimeUnit.SECONDS)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object value) throws Exception {
                            onLoginDelay((Long) value);
                        }

                        private void onLoginDelay(Long aLong) throws Exception {
                            IMConnect.reportOfflineMessages();
                            loginDelaySubscription = null;
                        }
                    });
        }
        disposePollingSubscription();
        String pullOfflineMsgStep = AppConfig.pullOfflineMsgStep;
        if (TextUtils.isEmpty(pullOfflineMsgStep)) {
            return;
        }
        // For example, "2,5,10" becomes three entries; an empty config has already returned above,
        // and then no requests are sent.
        String[] pullOfflineMsgStepArray = pullOfflineMsgStep.split(",");
        if (pullOfflineMsgStepArray == null || pullOfflineMsgStepArray.length == 0) {
            return;
        }
        if (offlineMsgIds == null) {
            offlineMsgIds = new ArrayList<>();
        }
        offlineMsgIds.clear();
        List<String> strings = Arrays.asList(pullOfflineMsgStepArray);
        if (CollectionUtils.isEmpty(strings)) {
            return;
        }
        offlineMsgIds.addAll(strings);
        int size = offlineMsgIds.size();
        // The last entry alone sets how many ticks run, so an entry larger than the last one is
        // never reached.
        int lastOfflineMsgId = Integer.parseInt(offlineMsgIds.get(size - 1));
        // Ticks start at 0 and come once a second, and take(last + 1) keeps ticks 0 through last;
        // with "2,5,10", eleven ticks run and requests go out at seconds 2, 5 and 10.
        pollingSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).take(lastOfflineMsgId + 1).subscribe(offlineMsgConsumer);
    }

    private static void reportOfflineMessages() {
        // Reports once per reconnect, because clearing the flag blocks a second report and stops
        // further counting.
        if (reconnecting) {
            UmsAgentApiManager.reportOfflineLetter(offlineMsgCount);
            reconnecting = false;
            offlineMsgCount = 0;
        }
    }

    /**
     * Creation time of the newest message seen; only a message with a strictly later cTime can
     * raise offlineMsgCount, and the value is never reset, so it spans reconnects.
     */
    private static long lastMsgTime;

    public static void registerListeners() {
        SocketHolder.socket.on("message", new io.socket.emitter.Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                for (int i = 0; i < args.length; i++) {
                    LogUtil.log(LOG_TAG, "socket io arg " + i + " >>> " + args[i].toString());
                }
                // fastjson parses the first argument, and if that returns null the message is
                // ignored and no ack goes out.
                final ChatV2 chat = JSONObject.parseObject(args[0].toString(), ChatV2.class);
                if (chat == null) {
                    return;
                }
                Ack ack = null;
                try {
                    // The ack callback is taken from the last argument; when that is not an Ack,
                    // such as with a single string argument, the cast fails, the exception is
                    // swallowed and ack stays null.
                    ack = (Ack) args[args.length - 1];
                } catch (Exception e) {
                }
                if (chat.getCTime() > lastMsgTime) {
                    lastMsgTime = chat.getCTime();
                    if (reconnecting && 2 == chat.getReceiveMode()) {
                        offlineMsgCount++;
                    }
                }
                onMessageReceive(chat, ack, StatisticsUtil.PushSource.Renmevo);
            }
        });
        SocketHolder.socket.on("inputingEvent", new io.socket.emitter.Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                for (int i = 0; i < args.length; i++) {
                    LogUtil.log(LOG_TAG, "socket io arg input_msg " + i + " >>> " + args[i].toString());
                }
                final InputStatusBean chat = JSONObject.parseObject(args[0].toString(), InputStatusBean.class);
                if (chat == null) {
                    return;
                }
                Ack ack = null;
                try {
                    ack = (Ack) args[(args.length - 1)];
                    LogUtil.log(LOG_TAG, "socket io arg input_msg   >>> " + args[(args.length - 1)]);
                } catch (Exception e) {
                }
                InputtingManager.onInputStatus(chat, ack);
            }
        });
        SocketHolder.socket.on("pushHeartbeatEvent", new io.socket.emitter.Emitter.Listener() {
            @Override
            public void call(Object... args) {
                PushHeartbeat pushHeartbeat = JSONObject.parseObject(args[0].toString(), PushHeartbeat.class);
                if (pushHeartbeat == null) {
                    return;
                }
                try {
                    // The heartbeat is acknowledged with the sender's userId and time plus status
                    // 1; if there is no ack callback, only this reply is skipped.
                    Ack ack = (Ack) args[args.length - 1];
                    if (ack != null) {
                        Map<String, Object> ackObj = new HashMap<String, Object>(3);
                        ackObj.put("userId", pushHeartbeat.getUserId());
                        ackObj.put("time", pushHeartbeat.getTime());
                        ackObj.put("status", 1L);
                        ack.call(JSON.toJSON(ackObj));
                    }
                } catch (Exception e) {
                }
                // Each heartbeat cancels the pending timeout and starts a new one lasting
                // pushHeartbeat.getTimeout() seconds; with a timeout of 60, heartbeats arriving
                // every 30 seconds keep pushing it back and it never fires.
                IMConnect.disposeHeartbeatTimeout();
                IMConnect.heartbeatTimeoutSubscription = Observable.timer(pushHeartbeat.getTimeout(), TimeUnit.SECONDS)
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object value) throws Exception {
                                onHeartbeatTimeout((Long) value);
                            }

                            private void onHeartbeatTimeout(Long aLong) throws Exception {
                                UmsAgentApiManager.onEvent("xqHeartBeatTimeOut");
                                // The pending offline report is flushed before the flag is set, so
                                // a count from an earlier reconnect is reported before counting
                                // starts over.
                                IMConnect.disposeLoginDelay();
                                reconnecting = true;
                                // connect() rebuilds the socket, and its connect handler then sees
                                // reconnecting set to true and schedules the delayed report.
                                IMConnect.connect();
                            }
                        });
            }
        });
    }

    /**
     * Synchronized on the class, so messages from the socket and from any other caller are checked
     * and handled one at a time, which keeps the msgId lookup and the handling of a message
     * together.
     */
    public synchronized static void onMessageReceive(ChatV2 chat, Ack ack, StatisticsUtil.PushSource pushSource) {
        try {
            // A null chat or an empty msgId is reported and returns without an ack.
            if (chat == null || StringUtils.isEmpty(chat.getMsgId())) {
                LogUtil.e(LOG_TAG, "onMessageReceive chat or msgid NULL");
                CrashReportProxy.reportChatException(LOG_TAG, "onMessageReceive chat or msgid NULL");
                return;
            }
            // Receipt is recorded before the duplicate check, so duplicates are counted as well.
            StatisticsUtil.recordReceive(chat, pushSource);
            //查询重复消息
            if (ChatDaoUtil.queryByMsgId(chat.getMsgId()) != null) {
                Logger.i("丢弃重复信 === " + chat.toString());
                CrashReportProxy.reportChatException(LOG_TAG, "丢弃重复信 ===" + chat.toString());
                // A duplicate is still acknowledged, so the server stops sending it.
                sendAck(chat, ack);
                return;
            }
            ChatManager.handleMessage(chat,pushSource);
            // The ack goes out only once the message is handled.
            sendAck(chat, ack);
        } catch (Exception e) {
            // Any failure is recorded and the message is not acknowledged, so the server sends
            // it again with the offline messages.
            CrashReportProxy.reportChatException(LOG_TAG, e.getMessage());
        }
    }

    private static void sendAck(ChatV2 chat, Ack ack) {
        // A null ack, as when the last socket argument was not an Ack, means nothing is sent.
        if (ack == null) {
            return;
        }
        try {
            // The ack payload is a JSON string of msgId, status 1 and the message type; errors
            // while sending it are only printed.
            final MsgBean msgBean = new MsgBean();
            msgBean.setMsgId(chat.getMsgId());
            msgBean.setStatus(1);
            msgBean.setMsgType(chat.getType());
            ack.call(JSON.toJSONString(msgBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only for integers from -100 to -1 inclusive: "-5" gives true, "0" and "-101"
     * give false, and a non-numeric or null value prints the parse exception and gives false.
     */
    public static boolean isErrorCode(String value) {
        try {
            int errorCode = Integer.parseInt(value);
            if ((errorCode >= -100) && (errorCode <= -1)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true when Integer.parseInt accepts the value; "12" gives true, while "1.5" or a
     * number outside int range prints the exception and gives false.
     */
    public static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void startImService() {
        Intent intent = new Intent(ContextUtils.getContext(), IMService.class);
        ContextCompat.startForegroundService(ContextUtils.getContext(), intent);
        startPollingService();
    }

    private static void startPollingService() {
        LogUtil.log(SocketConstants.TAG + "|" + LOG_TAG, "enter startRepeatService ");
        // If the polling service is found running by class name, nothing is scheduled; otherwise
        // it is scheduled ten seconds later to repeat every pollingInterval, which is 30 seconds.
        if (ServiceUtils.isServiceRunning(ContextUtils.getContext(), InboxPollingService.class.getName())) {
            LogUtil.log(SocketConstants.TAG + "|" + LOG_TAG, "socket io polling service was already started ... ");
        } else {
            LogUtil.log(SocketConstants.TAG + "|" + LOG_TAG, "start socket io InboxPollingService start with alarmManager ");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.log(SocketConstants.TAG + "|" + LOG_TAG, "start socket io InboxPollingService in delay ");
                    ServiceUtils.startPollingService(ContextUtils.getContext(), pollingInterval,
                            InboxPollingService.class, "com.solo.peanut.service.PollingService");
                    LogUtil.log(SocketConstants.TAG + "|" + LOG_TAG, "start socket io InboxPollingService in delay========= ");
                }
            }, 10 * 1000);
        }
    }

    public static void disconnect() {
        disposePollingSubscription();
        disposeHeartbeatTimeout();
        // disposeLoginDelay also reports the offline count when a report was still pending.
        disposeLoginDelay();
        if (null != SocketHolder.socket) {
            // off() removes every listener first so events from the closing socket no longer reach
            // the handlers; the loop then spins until connected() reports false, and only then is
            // the reference dropped.
            SocketHolder.socket.off();
            SocketHolder.socket.disconnect();
            while (SocketHolder.socket.connected()) {
                LogUtil.log(SocketConstants.TAG, "wait for socket close !!");
            }
            LogUtil.log(SocketConstants.TAG, "the socket was closed !");
            SocketHolder.socket = null;
        }
    }

    private static void disposePollingSubscription() {
        if (pollingSubscription != null && !pollingSubscription.isDisposed()) {
            pollingSubscription.dispose();
            pollingSubscription = null;
        }
    }

    private static void disposeHeartbeatTimeout() {
        if (heartbeatTimeoutSubscription != null && !heartbeatTimeoutSubscription.isDisposed()) {
            heartbeatTimeoutSubscription.dispose();
            heartbeatTimeoutSubscription = null;
        }
    }

    private static void disposeLoginDelay() {
        if (loginDelaySubscription != null && !loginDelaySubscription.isDisposed()) {
            loginDelaySubscription.dispose();
            loginDelaySubscription = null;
            // Cancelling the delayed report early still reports what has been counted so far, if a
            // reconnect is in progress.
            reportOfflineMessages();
        }
    }

    /**
     * Runs once per tick of the offline-request timer, where the tick value is the number of
     * seconds since that timer started at connect.
     */
    private static Consumer<Long> offlineMsgConsumer = new Consumer() {
        @Override
        public void accept(Object value) throws Exception {
            consumeOfflineId((Long) value);
        }

        private void consumeOfflineId(Long second) throws Exception {
            // Only ticks whose number is listed send a request; a duplicate entry such as "5,5"
            // still yields a single request at second 5.
            if (!offlineMsgIds.contains(second.toString())) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("userId", UserUtil.getUid());
            // The request carries the user id and the current local time formatted as
            // yyyyMMddHHmmss, and it is skipped if the socket was dropped in the meantime.
            params.put("date", DateFormat.format("yyyyMMddHHmmss", System.currentTimeMillis()));
            if (null != SocketHolder.socket) {
                SocketHolder.socket.emit("offlineMsgRequestEvent", new Object[]{JsonUtils.toJson(params)});
            }
        }
    };

}
