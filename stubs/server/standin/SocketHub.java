// Part of the stand-in of the app's backend (stubs/server): the IM socket. Authenticates the
// "token" query parameter on connect, maps users to their socket.io clients and pushes the events
// IMConnect listens to: "message" (chat, acknowledged by the app), "pushHeartbeatEvent" (with an
// ack) and, on the app's "offlineMsgRequestEvent", the messages not yet acknowledged.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.corundumstudio.socketio.AckCallback;
import com.corundumstudio.socketio.HandshakeData;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SocketHub {
    /** receiveMode of a chat pushed as it is sent, and of one handed out by an offline pull. */
    public static final int RECEIVE_LIVE = 1;
    public static final int RECEIVE_OFFLINE = 2;

    private static final String USER_ID = "userId";

    private final StandInServer server;
    private final Store store;
    private final Map<Long, Set<SocketIOClient>> clients = new ConcurrentHashMap<>();
    private final ScheduledExecutorService heartbeat;
    /** Seconds between heartbeats; the app reconnects when none comes within the timeout sent. */
    public final int heartbeatSeconds = 30;

    SocketHub(StandInServer server) {
        this.server = server;
        this.store = server.store();
        heartbeat = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "standin-heartbeat");
            t.setDaemon(true);
            return t;
        });
        heartbeat.scheduleAtFixedRate(this::heartbeatAll, heartbeatSeconds, heartbeatSeconds, TimeUnit.SECONDS);
        server.route("/send/msg/text", true, this::sendText);
    }

    boolean authorize(HandshakeData data) {
        synchronized (store) {
            return store.byToken(data.getSingleUrlParam("token")) != null;
        }
    }

    void attach(SocketIOServer io) {
        io.addConnectListener(client -> {
            Store.Account account;
            synchronized (store) {
                account = store.byToken(client.getHandshakeData().getSingleUrlParam("token"));
            }
            if (account == null) {
                client.disconnect();
                return;
            }
            client.set(USER_ID, account.userId);
            clients.computeIfAbsent(account.userId, k -> ConcurrentHashMap.newKeySet()).add(client);
            sendHeartbeat(account.userId, client);
        });
        io.addDisconnectListener(client -> {
            Long userId = client.get(USER_ID);
            if (userId != null && clients.containsKey(userId)) {
                clients.get(userId).remove(client);
            }
        });
        io.addEventListener("offlineMsgRequestEvent", Object.class, (client, data, ack) -> {
            Long userId = client.get(USER_ID);
            if (userId != null) {
                pullOffline(userId, client);
            }
        });
    }

    void stop() {
        heartbeat.shutdownNow();
    }

    /** True while the user has a connected socket. */
    public boolean isOnline(long userId) {
        Set<SocketIOClient> set = clients.get(userId);
        return set != null && !set.isEmpty();
    }

    /** Sends an event to every socket of the user; returns how many sockets it went to. */
    public int send(long userId, String event, Object payload) {
        Set<SocketIOClient> set = clients.get(userId);
        if (set == null) {
            return 0;
        }
        for (SocketIOClient c : set) {
            c.sendEvent(event, payload);
        }
        return set.size();
    }

    /**
     * Stores a chat message (Chat fields: msgId, from, toUser, nickname, icon, msg, cTime, type,
     * sex, ext, pic) and pushes it to the receiver if connected. It stays undelivered until the
     * receiver's app acknowledges it, and an offline pull hands it out again until then.
     */
    public JSONObject deliver(JSONObject chat) {
        synchronized (store) {
            chat.put("delivered", false);
            store.messages.add(chat);
        }
        Set<SocketIOClient> set = clients.get(Long.parseLong(chat.getString("toUser")));
        if (set != null) {
            for (SocketIOClient c : set) {
                push(c, chat, RECEIVE_LIVE);
            }
        }
        return chat;
    }

    private void pullOffline(long userId, SocketIOClient client) {
        List<JSONObject> pending;
        synchronized (store) {
            pending = new ArrayList<>(store.undelivered(userId));
        }
        for (JSONObject chat : pending) {
            push(client, chat, RECEIVE_OFFLINE);
        }
    }

    private void push(SocketIOClient client, JSONObject chat, int receiveMode) {
        JSONObject payload = new JSONObject(true);
        payload.putAll(chat);
        payload.remove("delivered");
        payload.put("receiveMode", receiveMode);
        client.sendEvent("message", new AckCallback<Object>(Object.class, 30) {
            @Override
            public void onSuccess(Object result) {
                // The app answers {msgId, status: 1, msgType} as a JSON string.
                JSONObject ack = JSON.parseObject(String.valueOf(result instanceof Map ? JSON.toJSONString(result) : result));
                if (ack != null && ack.getIntValue("status") == 1) {
                    synchronized (store) {
                        JSONObject m = store.message(ack.getString("msgId"));
                        if (m != null) {
                            m.put("delivered", true);
                        }
                    }
                }
            }
        }, payload);
    }

    private void heartbeatAll() {
        for (Map.Entry<Long, Set<SocketIOClient>> e : clients.entrySet()) {
            for (SocketIOClient c : e.getValue()) {
                sendHeartbeat(e.getKey(), c);
            }
        }
    }

    private void sendHeartbeat(long userId, SocketIOClient client) {
        JSONObject beat = Json.of("userId", userId, "time", System.currentTimeMillis(),
                "timeout", heartbeatSeconds * 3);
        client.sendEvent("pushHeartbeatEvent", new AckCallback<Object>(Object.class, heartbeatSeconds) {
            @Override
            public void onSuccess(Object result) {
                synchronized (store) {
                    Store.Account a = store.accounts.get(userId);
                    if (a != null) {
                        a.lastSeen = System.currentTimeMillis();
                    }
                }
            }
        }, beat);
    }

    /** /send/msg/text {toUserId, content, msgType, msgTypeId}: a text chat to another user. */
    private Object sendText(Request req) {
        Store.Account from = req.account;
        Store.Account to = store.accounts.get(req.lng("toUserId", -1));
        String content = req.str("content");
        if (to == null) {
            return Json.fail(-1, "用户不存在");
        }
        if (content == null || content.trim().isEmpty()) {
            return Json.fail(-1, "消息不能为空");
        }
        int typeId = req.integer("msgTypeId", 0);
        JSONObject chat = Json.of("msgId", store.nextMsgId(), "from", String.valueOf(from.userId),
                "toUser", String.valueOf(to.userId), "nickname", from.nickName, "icon", from.userIcon,
                "msg", content, "cTime", System.currentTimeMillis(),
                "type", typeId > 0 ? String.valueOf(typeId) : "10001", "sex", from.sex, "ext", "", "pic", "");
        deliver(chat);
        return Json.ok("msgId", chat.getString("msgId"));
    }
}
