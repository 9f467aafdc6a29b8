package com.yy.leopard.business.msg.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yy.leopard.R;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.business.friends.MessageInboxBean;
import com.yy.leopard.business.msg.chat.holders.ChatItemGiftLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemTextLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemTextRightHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemUserinfoCardHolder;
import com.yy.leopard.business.msg.chat.ui.ChatActivity;
import com.yy.leopard.business.msg.constants.ViewStyle;
import com.yy.leopard.config.ConfigMessageUtil;
import com.yy.leopard.config.SettingManager;
import com.yy.leopard.db.AppDatabase;
import com.yy.leopard.entities.MessageBean;
import com.yy.leopard.socketio.IMConnect;
import com.yy.leopard.socketio.ImSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.ImRoutes;
import standin.Store;

/**
 * Job 10: the chat page sends a text that the other user receives, shows her reply as it arrives,
 * a man sees her profile card on top, a received gift shows as a gift row whose receive button asks
 * the server about it, and the talk is still there when the page is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private ImSession session;

    @After
    public void tearDown() {
        session.close();
    }

    @Before
    public void setUp() {
        session = new ImSession();
    }

    @Test
    public void sendsReceivesShowsCardAndKeepsHistory() throws Exception {
        Store.Account me = session.account(0, "阿明", "");
        Store.Account her = session.account(1, "小雨", "");
        her.cityName = "杭州";
        her.profession = "设计师";
        session.signIn(me);
        IMConnect.connect();
        ImSession.await("socket online", () -> session.server.hub().isOnline(me.userId));

        ActivityController<ChatActivity> controller = open(her);
        ChatActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_chat_content)).setText("你好呀");
        activity.findViewById(R.id.send).performClick();

        ImSession.await("she gets it", () -> lastMessageTo(her.userId) != null);
        assertEquals("你好呀", lastMessageTo(her.userId).getString("msg"));
        ImSession.await("shown as sent", () -> holder(activity, ChatItemTextRightHolder.class, "你好呀") != null
                && conversation(me, her).get(0).getSendState() == 0);

        session.post(her, "/send/msg/text", "{\"toUserId\":" + me.userId + ",\"content\":\"在的\",\"msgTypeId\":10001}");
        ImSession.await("her reply shown", () -> holder(activity, ChatItemTextLeftHolder.class, "在的") != null);
        ImSession.await("her card on top", () -> firstHolder(activity) instanceof ChatItemUserinfoCardHolder);
        TextView info = firstHolder(activity).itemView.findViewById(R.id.tv_info);
        assertTrue(info.getText().toString().startsWith("女 "));
        assertTrue(info.getText().toString().endsWith(" 双子座"));

        controller.pause().stop().destroy();
        ChatActivity again = open(her).get();
        ImSession.await("history kept", () -> holder(again, ChatItemTextRightHolder.class, "你好呀") != null
                && holder(again, ChatItemTextLeftHolder.class, "在的") != null);
    }

    @Test
    public void receivedGiftShowsAndItsReceiveButtonAsksTheServer() throws Exception {
        Store.Account me = session.account(1, "小雨", "");
        Store.Account him = session.account(0, "阿明", "");
        session.signIn(me);
        synchronized (session.server.store()) {
            ImRoutes.of(session.server).coins.put(him.userId, 100);
        }
        // The message types (gift among them) come from the server's settings, as at the app's start.
        SettingManager.getInstance().loadData();
        ImSession.await("gift type known", () -> {
            ConfigMessageUtil.reload();
            return ViewStyle.MSG_GIFT.equals(ConfigMessageUtil.MessageType(ImRoutes.TYPE_GIFT).getViewStyle());
        });
        IMConnect.connect();
        ImSession.await("socket online", () -> session.server.hub().isOnline(me.userId));
        ChatActivity activity = open(him).get();

        JSONObject sent = session.post(him, "/gift/sendGift", "{\"toUserId\":" + me.userId + ",\"giftId\":3,\"source\":1}");
        assertEquals(0, sent.getIntValue("status"));
        ImSession.await("gift row shown", () -> holder(activity, ChatItemGiftLeftHolder.class, null) != null);
        ChatItemGiftLeftHolder gift = holder(activity, ChatItemGiftLeftHolder.class, null);
        assertEquals("送你一个玫瑰", ((TextView) gift.itemView.findViewById(R.id.tv_content)).getText().toString());

        int before = session.server.calls().size();
        gift.itemView.findViewById(R.id.receive_gift).performClick();
        ImSession.await("status and reply config asked", () -> session.server.calls().subList(before, session.server.calls().size())
                .contains("/gift/getGiftReplyConfig"));
        assertTrue(session.server.calls().subList(before, session.server.calls().size()).contains("/gift/getGiftStatus"));
    }

    @Test
    public void aRefusedTextIsMarkedFailedWithTheServersMessage() throws Exception {
        Store.Account me = session.account(0, "阿明", "");
        session.signIn(me);
        Store.Account gone = new Store.Account();
        gone.userId = 99999999L;
        gone.nickName = "已注销";
        gone.userIcon = "";
        ChatActivity activity = open(gone).get();
        ((EditText) activity.findViewById(R.id.et_chat_content)).setText("还在吗");
        activity.findViewById(R.id.send).performClick();

        ImSession.await("marked failed", () -> !conversation(me, gone).isEmpty() && conversation(me, gone).get(0).getSendState() == 3);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        ImSession.await("row shows it", () -> holder(activity, ChatItemTextRightHolder.class, "还在吗") != null);
    }

    private ActivityController<ChatActivity> open(Store.Account other) {
        Intent intent = new Intent(LeopardApp.getInstance(), ChatActivity.class)
                .putExtra("MSG", new MessageInboxBean(other.userId + "", other.nickName, other.userIcon));
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    private JSONObject lastMessageTo(long userId) {
        synchronized (session.server.store()) {
            JSONObject last = null;
            for (JSONObject m : session.server.store().messages) {
                if (String.valueOf(userId).equals(m.getString("toUser"))) {
                    last = m;
                }
            }
            return last;
        }
    }

    private static List<MessageBean> conversation(Store.Account me, Store.Account other) {
        return AppDatabase.getmInstance().messageBeanDao().getConversation(me.userId + "", other.userId + "");
    }

    private static RecyclerView.ViewHolder firstHolder(ChatActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        return list.findViewHolderForAdapterPosition(0);
    }

    /** The shown row of the type whose content text is the given one (any content when null). */
    private static <T extends RecyclerView.ViewHolder> T holder(ChatActivity activity, Class<T> type, String content) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
            if (type.isInstance(h)) {
                TextView tv = h.itemView.findViewById(R.id.tv_content);
                if (content == null || (tv != null && content.contentEquals(tv.getText()))) {
                    return type.cast(h);
                }
            }
        }
        return null;
    }
}
