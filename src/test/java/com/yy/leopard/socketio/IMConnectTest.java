/*
 * Tests the app's IM path against the session's server, using two accounts with the app signed in
 * as me. Covered: the service's delayed connect; a pushed message being stored, acknowledged to
 * the server and counted in the inbox; pulling offline messages and dropping a repeat;
 * reconnecting after a heartbeat times out; and the alarm that keeps restarting the service. State
 * shared across steps includes SocketHolder.socket, the AppConfig statics and the server's store.
 * Every read of the store locks on it because server threads write to it.
 */
package com.yy.leopard.socketio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.renmevo.engine.bridge.socketio.SocketHolder;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.business.friends.MessageInboxBean;
import com.yy.leopard.config.AppConfig;
import com.yy.leopard.db.AppDatabase;
import com.yy.leopard.db.utils.MessageBeanDaoUtil;
import com.yy.leopard.entities.ChatV2;
import com.yy.leopard.entities.MessageBean;
import com.yy.leopard.socketio.service.CancelService;
import com.yy.leopard.socketio.service.IMService;
import com.yy.leopard.socketio.service.InboxPollingService;
import com.yy.leopard.socketio.utils.StatisticsUtil;

import java.time.Duration;

import io.socket.client.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import standin.Json;
import standin.Store;

/**
 * Job 11: the IM service connects the socket with the session token, a message pushed to it is
 * stored, acknowledged and shown in the inbox; messages sent while offline are pulled on connect and
 * a repeat is dropped; a heartbeat that is not followed in time makes the app reconnect; the
 * polling service keeps restarting the IM service.
 */
@RunWith(RobolectricTestRunner.class)
public class IMConnectTest {
    private ImSession session;
    private Store.Account me;
    private Store.Account her;

    @Before
    public void setUp() {
        session = new ImSession();
        // The sender and receiver ids in the asserts come from these accounts.
        me = session.account(0, "阿明", "");
        her = session.account(1, "小雨", "http://127.0.0.1/her.png");
        session.signIn(me);
    }

    @After
    public void tearDown() {
        // One test sets this static, so it is cleared here to keep it from leaking into the next
        // test.
        AppConfig.pullOfflineMsgStep = null;
        session.close();
    }

    @Test
    public void serviceConnectsAndPushedMessageIsStoredAcknowledgedAndInInbox() throws Exception {
        Robolectric.buildService(IMService.class).create().startCommand(0, 1);
        // The service connects one second after its start command.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // await idles the looper 20 ms at a time and sleeps 20 ms between checks, for up to 15 s.
        ImSession.await("socket online", () -> session.server.hub().isOnline(me.userId));
        awaitHeartbeatAcknowledged();

        // The message is sent over HTTP as her, and its id comes from the server's reply.
        String msgId = session.post(her, "/send/msg/text",
                "{\"toUserId\":" + me.userId + ",\"content\":\"在吗\",\"msgTypeId\":10001}").getString("msgId");
        ImSession.await("message stored", () -> MessageBeanDaoUtil.getByMsgIdSync(msgId) != null);
        MessageBean stored = MessageBeanDaoUtil.getByMsgIdSync(msgId);
        // The app stores ids as strings, which is why + "" turns the numbers into strings.
        assertEquals(her.userId + "", stored.getSendId());
        assertEquals(me.userId + "", stored.getReceiveId());
        assertEquals("在吗", stored.getContent());
        assertFalse(stored.isCreateByMyself());
        ImSession.await("ack recorded", () -> {
            synchronized (session.server.store()) {
                // The server's stored message is marked "delivered" once the app acknowledges it.
                return session.server.store().message(msgId).getBooleanValue("delivered");
            }
        });
        // Exactly one unread message means the message was counted once.
        ImSession.await("inbox row", () -> inbox() != null && inbox().getUreadCount() == 1);
        assertEquals("小雨", inbox().getNickName());
        assertEquals("在吗", inbox().getContent());
    }

    @Test
    public void offlineMessagesArePulledOnConnectAndARepeatIsDropped() throws Exception {
        String msgId = session.post(her, "/send/msg/text",
                "{\"toUserId\":" + me.userId + ",\"content\":\"昨晚的消息\",\"msgTypeId\":10001}").getString("msgId");
        // Set before connect and cleared in tearDown.
        AppConfig.pullOfflineMsgStep = "0";
        // Connects directly, without the service and its one-second delay.
        IMConnect.connect();
        ImSession.await("offline message stored", () -> MessageBeanDaoUtil.getByMsgIdSync(msgId) != null);

        JSONObject again;
        synchronized (session.server.store()) {
            // The message is cloned under the lock so that the put below does not change the
            // server's stored record.
            again = (JSONObject) session.server.store().message(msgId).clone();
        }
        // The copy keeps the same msgId. Getting only one conversation row below shows that the
        // repeat was dropped.
        again.put("receiveMode", 2);
        IMConnect.onMessageReceive(again.toJavaObject(ChatV2.class), null, StatisticsUtil.PushSource.Renmevo);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AppDatabase.getmInstance().messageBeanDao()
                .getConversation(me.userId + "", her.userId + "").size());
    }

    @Test
    public void heartbeatNotFollowedInTimeReconnects() throws Exception {
        IMConnect.connect();
        // The server's own heartbeat on connect must be handled first, or it could reset the short timeout.
        awaitHeartbeatAcknowledged();
        // The socket from before the timeout, kept so it can be compared with the new one.
        Socket first = SocketHolder.socket;
        session.server.hub().send(me.userId, "pushHeartbeatEvent",
                Json.of("userId", me.userId, "time", System.currentTimeMillis(), "timeout", 1));
        // Waits for a new socket that is both different from the first and connected.
        ImSession.await("reconnected", () -> SocketHolder.socket != null && SocketHolder.socket != first
                && SocketHolder.socket.connected());
        assertNotSame(first, SocketHolder.socket);
    }

    @Test
    public void startingImSchedulesThePollingThatKeepsTheServiceUp() {
        ShadowApplication app = shadowOf(LeopardApp.getInstance());
        app.clearStartedServices(); // the push SDK's service, started with the app
        // The IM service start must be the first one recorded after the clear.
        IMConnect.startImService();
        assertEquals(IMService.class.getName(), app.getNextStartedService().getComponent().getClassName());

        // The polling starts ten seconds later and repeats every 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AlarmManager alarmManager = (AlarmManager) LeopardApp.getInstance().getSystemService(Context.ALARM_SERVICE);
        // Takes the next scheduled alarm and checks its repeat interval and target below.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(30000, alarm.getIntervalMs());
        // The intent saved in the alarm's pending intent names the service the alarm will start.
        Intent polling = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(InboxPollingService.class.getName(), polling.getComponent().getClassName());

        // getNextStartedService returns starts in the order they happened. A polling run therefore
        // starts CancelService and then IMService.
        Robolectric.buildService(InboxPollingService.class, polling).create().startCommand(0, 1);
        assertEquals(CancelService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(IMService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }

    /**
     * The test treats me.lastSeen > 0 as the sign that the server has handled the app's heartbeat.
     */
    private void awaitHeartbeatAcknowledged() throws Exception {
        ImSession.await("heartbeat acknowledged", () -> {
            synchronized (session.server.store()) {
                return me.lastSeen > 0;
            }
        });
    }

    /**
     * The inbox row for me and her. It stays null until the app stores the message.
     */
    private MessageInboxBean inbox() {
        return AppDatabase.getmInstance().messageInboxDao().getInbox(me.userId + "", her.userId + "");
    }
}
