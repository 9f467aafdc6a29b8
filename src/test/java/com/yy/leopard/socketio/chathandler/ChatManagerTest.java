/*
 * Feeds hand-built ChatV2 messages straight into ChatManager.handleMessage, or into a
 * SystemNoticeHandler, without going through a socket. It checks the results in the notice tables,
 * in HeaderBannerManager and in the shadow NotificationManager. setUp signs in as me, and chat
 * builds each message addressed to that user. HeaderBannerManager is a singleton that outlives a
 * test, so tearDown clears its intercept list and its banner before the session closes.
 */
package com.yy.leopard.socketio.chathandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.business.friends.MessageInboxBean;
import com.yy.leopard.db.utils.MessageBeanDaoUtil;
import com.yy.leopard.db.utils.NoticeBeanDaoUtil;
import com.yy.leopard.entities.Chat;
import com.yy.leopard.entities.ChatV2;
import com.yy.leopard.socketio.ImSession;
import com.yy.leopard.socketio.utils.HeaderBannerManager;
import com.yy.leopard.socketio.utils.StatisticsUtil;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/**
 * How pushed messages are dispatched: square notices are counted unread by category until read;
 * a banner type that the screen in front shows itself is held back; a chat message that came by
 * the push SDK is stored and its notification opens the chat with the sender.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatManagerTest {
    private ImSession session;
    private Store.Account me;

    @Before
    public void setUp() {
        session = new ImSession();
        me = session.account(0, "阿明", "");
        session.signIn(me);
    }

    @After
    public void tearDown() {
        // Clearing the intercept list keeps the next test from starting with "-10004" held back.
        HeaderBannerManager.getInstance().setInterceptInfo(null, "");
        HeaderBannerManager.getInstance().resetBanner();
        session.close();
    }

    @Test
    public void squareNoticesAreCountedByCategoryUntilRead() {
        ChatManager.handleMessage(chat("n1", "20001", "5"), StatisticsUtil.PushSource.Renmevo);
        ChatManager.handleMessage(chat("n2", "20001", "6"), StatisticsUtil.PushSource.Renmevo);
        ChatManager.handleMessage(chat("n3", "20002", "6"), StatisticsUtil.PushSource.Renmevo);
        ChatManager.handleMessage(chat("n4", "20003", "7"), StatisticsUtil.PushSource.Renmevo);
        // After four notices, the asserts expect three unread under category 1 and one unread
        // attend notice.
        assertEquals(3, NoticeBeanDaoUtil.getUnReadCountByType(1));
        assertEquals(1, NoticeBeanDaoUtil.getUnReadAttendNoticeCount());

        // Marking attend notices read clears only that count. Category 1 stays at 3.
        NoticeBeanDaoUtil.setAttendNoticeRead();
        assertEquals(0, NoticeBeanDaoUtil.getUnReadAttendNoticeCount());
        assertEquals(3, NoticeBeanDaoUtil.getUnreadCount(1));
    }

    @Test
    public void bannerHeldBackByTheScreenInFrontIsDropped() {
        // Registers "-10004" as a type that the screen in front handles itself. No other argument
        // is given.
        HeaderBannerManager.getInstance().setInterceptInfo(Collections.singletonList("-10004"), "");
        ChatManager.handleMessage(chat("b1", "-10004", "5"), StatisticsUtil.PushSource.Renmevo);
        assertNull(HeaderBannerManager.getInstance().getHandBean());

        // This type is not on the intercept list, so it becomes the banner.
        ChatManager.handleMessage(chat("b2", "-10002", "5"), StatisticsUtil.PushSource.Renmevo);
        assertEquals("com.yy.leopard.business.space.activity.WelfareActivity",
                HeaderBannerManager.getInstance().getHandBean().getIntent().getComponent().getClassName());
    }

    @Test
    public void pushedChatIsStoredAndItsNotificationOpensTheChat() throws Exception {
        // A chat from sender "8". The asserts below expect the same id in the notification's inbox
        // extra.
        Chat chat = chat("p1", "10001", "8");
        chat.setNickname("小雨");
        chat.setMsg("睡了吗");
        // The handler is called directly here rather than through ChatManager.handleMessage.
        new SystemNoticeHandler(chat).handle(StatisticsUtil.PushSource.Renmevo);
        // await runs the main looper until the message with id "p1" can be read from the database.
        ImSession.await("stored", () -> MessageBeanDaoUtil.getByMsgIdSync("p1") != null);

        NotificationManager manager = (NotificationManager) LeopardApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification was posted for the one message.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent target = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.yy.leopard.business.msg.chat.ui.ChatActivity", target.getComponent().getClassName());
        // The chat screen receives the inbox row under the "MSG" extra. Its user id is the sender,
        // not me.
        MessageInboxBean inbox = target.getParcelableExtra("MSG");
        assertNotNull(inbox);
        assertEquals("8", inbox.getUserId());
        assertEquals("小雨", inbox.getNickName());
    }

    /**
     * Every message is addressed to the signed-in user, with an empty icon and text and the
     * current time. Ids are strings because the message type stores them that way.
     */
    private ChatV2 chat(String msgId, String type, String from) {
        ChatV2 chat = new ChatV2();
        chat.setMsgId(msgId);
        chat.setType(type);
        chat.setFrom(from);
        chat.setToUser(me.userId + "");
        chat.setIcon("");
        chat.setMsg("");
        chat.setCTime(System.currentTimeMillis());
        return chat;
    }
}
