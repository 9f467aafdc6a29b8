/*
 * Drives the messages tab of MainActivity under Robolectric against the server held by an
 * ImSession, seeding a conversation by writing MessageBeans from her account to mine straight into
 * the local database. The first test waits for the inbox entry in the database, then checks the
 * rendered row's name, last text and unread count as messages arrive, and that a tap starts
 * ChatActivity and zeroes the stored count. The second turns on the server's location switch,
 * gives both accounts and the device a position, and goes through splash, inbox and chat to read a
 * distance, then reads one on another user's space page. setUp signs in as me before each test and
 * tearDown closes the session.
 */
package com.yy.leopard.business.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.business.msg.chat.ui.ChatActivity;
import com.yy.leopard.business.space.OtherSpaceActivity;
import com.yy.leopard.business.user.activity.SplashActivity;
import com.yy.leopard.db.AppDatabase;
import com.yy.leopard.db.utils.MessageBeanDaoUtil;
import com.yy.leopard.entities.MessageBean;
import com.yy.leopard.socketio.ImSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import standin.Store;

/**
 * Job 12: the messages tab lists each conversation with its user, last message and unread count,
 * follows new messages while open, and a tap opens the chat and clears the count; where the server
 * shows locations, the inbox asks how far each user is, and the chat shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsFragmentTest {
    /**
     * A fresh session is made for each test in setUp and closed in tearDown; the tests reach the
     * server and the test helpers through it.
     */
    private ImSession session;
    private Store.Account me;
    private Store.Account her;

    @Before
    public void setUp() {
        session = new ImSession();
        me = session.account(0, "阿明", "");
        her = session.account(1, "小雨", "");
        session.signIn(me);
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void inboxListsConversationsFollowsNewMessagesAndOpensChat() throws Exception {
        // The message is written to the local database rather than sent, and waiting on inbox()
        // lets the inbox entry exist before MainActivity opens, so the list has a conversation
        // when it first loads.
        MessageBeanDaoUtil.insertMessage(message("m1", "在吗", 1000), null);
        ImSession.await("inbox row", () -> inbox() != null);

        Intent intent = new Intent(LeopardApp.getInstance(), MainActivity.class).putExtra("TAB", MainActivity.TAB_MESSAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        FriendsFragment inbox = null;
        // The last FriendsFragment found is kept; assertNotNull below fails the test if the TAB
        // extra did not bring up the messages tab.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FriendsFragment) {
                inbox = (FriendsFragment) f;
            }
        }
        assertNotNull(inbox);
        final RecyclerView list = (RecyclerView) inbox.getView().findViewById(R.id.recycler_view);
        // row() stays null until the RecyclerView has laid out adapter position 1, so the check is
        // polled instead of asserted right after setup.
        ImSession.await("row shown", () -> row(list) != null);
        assertEquals("小雨", text(row(list), R.id.tv_nick_name));
        assertEquals("在吗", text(row(list), R.id.tv_last_msg));
        assertEquals("1", text(row(list), R.id.tv_unread_count));

        MessageBeanDaoUtil.insertMessage(message("m2", "人呢？", 2000), null);
        // m2 has the later send time, 2000 against 1000, so the same row must now show its text
        // while the unread count rises from 1 to 2.
        ImSession.await("list follows the new message", () -> row(list) != null && "人呢？".equals(text(row(list), R.id.tv_last_msg)));
        assertEquals("2", text(row(list), R.id.tv_unread_count));

        row(list).performClick();
        // Under Robolectric the row's click only records the intent; it is read back from the
        // activity's shadow, not launched.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.leopard.business.msg.chat.ui.ChatActivity", chat.getComponent().getClassName());
        // The count is read from the database entry, so this checks that opening the chat cleared
        // the stored unread count, not just the view.
        ImSession.await("unread cleared", () -> inbox().getUreadCount() == 0);
    }

    @Test
    public void inboxAsksHowFarTheUsersAreAndTheChatAndASpaceShowIt() throws Exception {
        // Store fields are changed only while holding the store's monitor, as everywhere in these
        // tests.
        synchronized (session.server.store()) {
            session.server.store().locationSwitch = 1;
        }
        session.post(her, "/position/location", "{\"longitude\":\"120.0\",\"latitude\":\"30.1\"}");
        // known from my last session, so my sign-in brings my location, which a space shows beside the distance
        session.post(me, "/position/location", "{\"longitude\":\"120.0\",\"latitude\":\"30.0\"}");
        // The message gives the inbox a conversation with her before the app is started again
        // through the splash screen.
        MessageBeanDaoUtil.insertMessage(message("m1", "在吗", 1000), null);
        ImSession.await("inbox row", () -> inbox() != null);
        // The device is 0.1 degree of latitude (11.1 km) south of her.
        shadowOf(LeopardApp.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(120.0);
        here.setLatitude(30.0);
        here.setTime(System.currentTimeMillis());
        ShadowLocationManager location = shadowOf((LocationManager) LeopardApp.getInstance().getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The network provider is enabled and given a last known fix at the same spot the server
        // already holds for me.
        location.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        ImSession.storeOnDevice(me);

        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is expected to start MainActivity; awaitStarted supplies that intent so the
        // main screen is built from it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ImSession.awaitStarted(MainActivity.class)).setup().get();
        // tv_home_tab2 switches to the messages tab whose FriendsFragment is looked up next.
        main.findViewById(R.id.tv_home_tab2).performClick();
        FriendsFragment inbox = ImSession.find(main.getSupportFragmentManager(), FriendsFragment.class);
        RecyclerView list = (RecyclerView) inbox.getView().findViewById(R.id.recycler_view);
        ImSession.awaitPassingTime("row shown", () -> row(list) != null);
        row(list).performClick();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Polled because the distance is filled in after the chat opens; the text must match
        // exactly, one decimal and a km suffix.
        ImSession.awaitPassingTime("distance shown", () -> "11.1km".equals(((TextView) chat.get().findViewById(R.id.tv_chat_user_distance)).getText().toString()));
        chat.pause().stop().destroy();
        // the space of a user the inbox didn't ask about shows the distance its header brings
        Store.Account other = session.account(1, "小丽", "");
        session.post(other, "/position/location", "{\"longitude\":\"120.0\",\"latitude\":\"30.2\"}");
        OtherSpaceActivity space = Robolectric.buildActivity(OtherSpaceActivity.class, new Intent(LeopardApp.getInstance(),
                OtherSpaceActivity.class).putExtra("userid", other.userId).putExtra("source", 3)).setup().get();
        // 22.2km is the 0.2 degree of latitude between my 30.0 and this user's 30.2, twice the
        // 11.1km seen in the chat.
        ImSession.awaitPassingTime("space distance", () -> "22.2km".equals(((TextView) space.findViewById(R.id.tv_distance)).getText().toString()));
    }

    /**
     * Null until the inserted message has produced an inbox entry for my id and hers, both passed
     * as strings; the tests use it as a wait condition and to read the stored unread count.
     */
    private MessageInboxBean inbox() {
        return AppDatabase.getmInstance().messageInboxDao().getInbox(me.userId + "", her.userId + "");
    }

    /** The first conversation row (the list's child after the header). */
    private static View row(RecyclerView list) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
        // Returning null rather than throwing lets callers poll the row inside await until the
        // list is laid out.
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds a message sent by her to me with her nickname and an empty avatar; only the id, text
     * and send time vary between calls.
     */
    private MessageBean message(String msgId, String content, long time) {
        MessageBean bean = new MessageBean();
        bean.setMsgId(msgId);
        bean.setSendId(her.userId + "");
        bean.setReceiveId(me.userId + "");
        bean.setNickName(her.nickName);
        bean.setAvatar("");
        bean.setContent(content);
        bean.setTypeId("10001");
        bean.setSendTime(time);
        return bean;
    }
}
