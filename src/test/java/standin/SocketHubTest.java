package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The IM socket with the app's own socket.io-client 1.0.0, the way IMConnect uses it: connect to
 * the base URL with "?token=", receive "message" and acknowledge it, pull offline messages.
 */
public class SocketHubTest {
    private StandInServer server;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void textFromOneUserReachesTheOtherAndIsAcknowledged() throws Exception {
        JSONObject alice = register(1);
        JSONObject bob = register(0);
        BlockingQueue<Object[]> bobGot = new ArrayBlockingQueue<>(10);
        Socket bobSocket = connect(bob.getString("token"), bobGot);
        Socket aliceSocket = connect(alice.getString("token"), new ArrayBlockingQueue<>(10));
        try {
            JSONObject sent = post("/send/msg/text", alice.getString("token"),
                    "{\"toUserId\":" + bob.getLongValue("userId") + ",\"content\":\"你好\",\"msgType\":1,\"msgTypeId\":10001}");
            assertEquals(0, sent.getIntValue("status"));

            Object[] args = bobGot.poll(10, TimeUnit.SECONDS);
            assertNotNull("bob got no message", args);
            JSONObject chat = JSON.parseObject(args[0].toString());
            assertEquals("你好", chat.getString("msg"));
            assertEquals(alice.getString("userId"), chat.getString("from"));
            assertEquals(bob.getString("userId"), chat.getString("toUser"));
            assertEquals(SocketHub.RECEIVE_LIVE, chat.getIntValue("receiveMode"));
            // Acknowledged as IMConnect.sendAck does: a later offline pull hands out nothing.
            ((Ack) args[args.length - 1]).call(JSON.toJSONString(JSON.parseObject(
                    "{\"msgId\":\"" + chat.getString("msgId") + "\",\"status\":1,\"msgType\":\"10001\"}")));
            waitUntilDelivered(chat.getString("msgId"));
            bobSocket.emit("offlineMsgRequestEvent", "{\"userId\":" + bob.getLongValue("userId") + "}");
            assertEquals(null, bobGot.poll(1, TimeUnit.SECONDS));
        } finally {
            bobSocket.disconnect();
            aliceSocket.disconnect();
        }
    }

    @Test
    public void offlinePullHandsOutUnacknowledgedMessagesAndBadTokenIsRefused() throws Exception {
        JSONObject alice = register(1);
        JSONObject bob = register(0);
        post("/send/msg/text", alice.getString("token"),
                "{\"toUserId\":" + bob.getLongValue("userId") + ",\"content\":\"在吗\",\"msgType\":1,\"msgTypeId\":10001}");

        BlockingQueue<Object[]> bobGot = new ArrayBlockingQueue<>(10);
        Socket bobSocket = connect(bob.getString("token"), bobGot);
        try {
            bobSocket.emit("offlineMsgRequestEvent", "{\"userId\":" + bob.getLongValue("userId") + "}");
            Object[] args = bobGot.poll(10, TimeUnit.SECONDS);
            assertNotNull("offline pull gave nothing", args);
            JSONObject chat = JSON.parseObject(args[0].toString());
            assertEquals("在吗", chat.getString("msg"));
            assertEquals(SocketHub.RECEIVE_OFFLINE, chat.getIntValue("receiveMode"));
        } finally {
            bobSocket.disconnect();
        }

        IO.Options options = new IO.Options();
        options.reconnection = false;
        Socket stranger = IO.socket(server.baseUrl() + "?token=unknown", options);
        BlockingQueue<Object> errors = new ArrayBlockingQueue<>(10);
        stranger.on(Socket.EVENT_CONNECT_ERROR, a -> errors.offer("refused"));
        stranger.on(Socket.EVENT_CONNECT, a -> errors.offer("connected"));
        stranger.connect();
        assertEquals("refused", errors.poll(10, TimeUnit.SECONDS));
        stranger.disconnect();
    }

    private Socket connect(String token, BlockingQueue<Object[]> messages) throws Exception {
        IO.Options options = new IO.Options();
        options.reconnection = false;
        Socket socket = IO.socket(server.baseUrl() + "?token=" + token, options);
        BlockingQueue<Boolean> connected = new ArrayBlockingQueue<>(1);
        socket.on(Socket.EVENT_CONNECT, a -> connected.offer(true));
        socket.on("message", messages::offer);
        socket.connect();
        assertEquals(Boolean.TRUE, connected.poll(10, TimeUnit.SECONDS));
        return socket;
    }

    private JSONObject register(int sex) throws Exception {
        JSONObject r = post("/register/signUp", null, "{\"sex\":" + sex + ",\"birthday\":\"1995-06-01\"}");
        assertEquals(r.toJSONString(), 0, r.getIntValue("status"));
        return r.getJSONObject("userInfo");
    }

    private JSONObject post(String path, String token, String json) throws Exception {
        String url = server.baseUrl() + path + (token == null ? "" : "?token=" + token);
        okhttp3.Request request = new okhttp3.Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = http.newCall(request).execute()) {
            assertEquals(200, response.code());
            return JSON.parseObject(response.body().string());
        }
    }

    private void waitUntilDelivered(String msgId) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            synchronized (server.store()) {
                if (server.store().message(msgId).getBooleanValue("delivered")) {
                    return;
                }
            }
            Thread.sleep(50);
        }
        assertTrue("ack not recorded", false);
    }
}
