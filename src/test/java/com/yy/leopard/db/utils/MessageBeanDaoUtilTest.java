/*
 * Writes messages through MessageBeanDaoUtil, and after each insert or update waits with
 * ImSession.await on the stored result before reading the DAOs back. The inbox row is keyed by
 * owner first, then partner: getInbox(me, her) is the signed-in user's row for the other user. The
 * cases cover messages in both directions, a hidden message, an older message and a content
 * rewrite, each judged by its effect on the inbox's last content and unread count.
 */
package com.yy.leopard.db.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.yy.leopard.business.friends.MessageInboxBean;
import com.yy.leopard.db.AppDatabase;
import com.yy.leopard.entities.MessageBean;
import com.yy.leopard.socketio.ImSession;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/**
 * Job 10, database half: messages kept per conversation in both directions, oldest first, and the
 * inbox row they keep up to date (last message, unread count); hidden, older and rewritten messages
 * don't count as new.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageBeanDaoUtilTest {
    private ImSession session;
    private String me;
    private String her;

    @Before
    public void setUp() {
        session = new ImSession();
        Store.Account mine = session.account(0, "阿明", "");
        // Signing in as the first account makes him the owner whose inbox rows are read. The
        // second account is only created on the server.
        session.signIn(mine);
        me = mine.userId + "";
        her = session.account(1, "小雨", "").userId + "";
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void conversationHoldsBothDirectionsAndInboxFollowsTheLastMessage() throws Exception {
        MessageBeanDaoUtil.insertMessage(message("m1", her, me, "你好", 1000), null);
        ImSession.await("incoming in inbox", () -> inbox() != null);
        // One incoming message gives an unread count of 1.
        assertEquals(1, inbox().getUreadCount());
        assertEquals("你好", inbox().getContent());

        MessageBeanDaoUtil.insertMessage(message("m2", me, her, "你好呀", 2000), null);
        // An own message becomes the inbox's last content and sender but leaves unread at 1.
        ImSession.await("own message in inbox", () -> "你好呀".equals(inbox().getContent()));
        assertEquals(me, inbox().getFromUserId());
        assertEquals(1, inbox().getUreadCount());

        // The conversation holds both directions ordered by send time, so m1 at 1000 comes before
        // m2 at 2000.
        List<MessageBean> conversation = AppDatabase.getmInstance().messageBeanDao().getConversation(me, her);
        assertEquals(2, conversation.size());
        assertEquals("m1", conversation.get(0).getMsgId());
        assertEquals("m2", conversation.get(1).getMsgId());
    }

    @Test
    public void hiddenOlderAndRewrittenMessagesAddNoUnread() throws Exception {
        MessageBean latest = message("m1", her, me, "晚上好", 5000);
        MessageBeanDaoUtil.insertMessage(latest, null);
        ImSession.await("inbox", () -> inbox() != null);

        MessageBean hidden = message("m2", her, me, "隐藏的", 6000);
        // isShow 0 hides the message. It is stored, since getByMsgIdSync finds it, yet it is left
        // out of the conversation, which still has only m1.
        hidden.setIsShow(0);
        MessageBeanDaoUtil.insertMessage(hidden, null);
        ImSession.await("hidden stored", () -> MessageBeanDaoUtil.getByMsgIdSync("m2") != null);
        assertEquals(1, AppDatabase.getmInstance().messageBeanDao().getConversation(me, her).size());

        // m0 has time 1000, older than m1's 5000. It must not count as new: unread stays 1 below.
        MessageBeanDaoUtil.insertMessage(message("m0", her, me, "早些时候", 1000), null);
        ImSession.await("older stored", () -> MessageBeanDaoUtil.getByMsgIdSync("m0") != null);

        MessageBean stored = MessageBeanDaoUtil.getByMsgIdSync("m1");
        stored.setContent("晚上好！");
        // Rewriting m1's content updates the inbox text without raising the unread count.
        MessageBeanDaoUtil.updateMessage(stored, false);
        ImSession.await("rewritten in inbox", () -> "晚上好！".equals(inbox().getContent()));
        assertEquals(1, inbox().getUreadCount());
        // No row exists with the users swapped, so no inbox row is kept for her side on this
        // device.
        assertNull(AppDatabase.getmInstance().messageInboxDao().getInbox(her, me));
    }

    private MessageInboxBean inbox() {
        return AppDatabase.getmInstance().messageInboxDao().getInbox(me, her);
    }

    /**
     * Builds a message of one fixed type. isCreateByMyself follows from whether the sender is the
     * signed-in user, and the nickname and avatar are fixed.
     */
    private MessageBean message(String msgId, String from, String to, String content, long time) {
        MessageBean bean = new MessageBean();
        bean.setMsgId(msgId);
        bean.setSendId(from);
        bean.setReceiveId(to);
        bean.setIsCreateByMyself(from.equals(me));
        bean.setNickName("小雨");
        bean.setAvatar("");
        bean.setContent(content);
        bean.setTypeId("10001");
        bean.setSendTime(time);
        return bean;
    }
}
