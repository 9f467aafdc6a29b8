/*
 * Checks the first-gift guide dialog against the server held by an ImSession: setUp signs me in
 * and waits for the message configuration, and the test connects the IM socket, has another
 * account send me gifts through the server's gift route, and watches MainActivity's fragments for
 * the guide. The first gift must show the guide and store its message; closing it sets two user
 * preference flags, and a second gift is stored without the guide opening again.
 */
package com.yy.leopard.business.friends.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.config.ConfigMessageUtil;
import com.yy.leopard.config.SettingManager;
import com.yy.leopard.db.utils.MessageBeanDaoUtil;
import com.yy.leopard.socketio.IMConnect;
import com.yy.leopard.socketio.ImSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ImRoutes;
import standin.Store;

/**
 * Job 40: the first gift a user receives over IM opens the first-gift guide on the screen in front,
 * filled from the server with the gift and the points it brought; after it was closed, later
 * gifts don't open it again.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstGetGiftGuideDialogTest {
    private ImSession session;
    private Store.Account me;
    private Store.Account him;

    @Before
    public void setUp() throws Exception {
        session = new ImSession();
        me = session.account(1, "小雨", "http://127.0.0.1/me.png");
        him = session.account(0, "阿明", "");
        session.signIn(me);
        // The message configuration the app downloads at its start tells gift messages apart.
        SettingManager.getInstance().loadData();
        ImSession.await("gift type known", () -> "600".equals(ConfigMessageUtil.MessageType(ImRoutes.TYPE_GIFT).getViewStyle()));
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void firstGiftOpensTheGuideOnceWithItsPoints() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        IMConnect.connect();
        // The wait makes sure the server's hub has my socket online before the first gift is sent.
        ImSession.await("socket online", () -> session.server.hub().isOnline(me.userId));

        // The gift route's reply carries the created chat message; its msgId is kept to look the
        // message up in the local database.
        String first = session.post(him, "/gift/sendGift", "{\"toUserId\":" + me.userId + ",\"giftId\":1}")
                .getJSONArray("chatList").getJSONObject(0).getString("msgId");
        // Polled until the guide is added, has a view and its first text names the gift.
        ImSession.await("guide shown with its text", () -> guide(activity) != null && guide(activity).getView() != null
                && text(guide(activity), R.id.tv_content_first).contains("小红花"));
        // One gift has brought one point so far; the second gift makes the server's total 2,
        // checked at the end.
        assertTrue(text(guide(activity), R.id.tv_content_second).contains("1"));
        assertTrue(MessageBeanDaoUtil.getByMsgIdSync(first) != null);

        guide(activity).getView().findViewById(R.id.iv_close).performClick();
        ImSession.await("guide closed", () -> guide(activity) == null);
        // Each default passed is the opposite of the expected value, so a flag that was never
        // written fails the assertion.
        assertTrue(ShareUtil.getUserBoolean(ShareUtil.HAS_SHOW_FIRST_GET_GIFT_DIALOG, false));
        assertFalse(ShareUtil.getUserBoolean(ShareUtil.ISSHOWING_FIRST_GET_GIFT_DIALOG, true));

        String second = session.post(him, "/gift/sendGift", "{\"toUserId\":" + me.userId + ",\"giftId\":1}")
                .getJSONArray("chatList").getJSONObject(0).getString("msgId");
        // Waiting for the second message to be stored makes sure the app has handled that gift
        // before the guide's absence is asserted.
        ImSession.await("second gift stored", () -> MessageBeanDaoUtil.getByMsgIdSync(second) != null);
        assertNull(guide(activity));
        assertEquals(2, ImRoutes.of(session.server).points(me.userId));
    }

    private static FirstGetGiftGuideDialog guide(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // isAdded leaves out any instance not attached to the activity, so null means no guide
            // is on screen.
            if (f instanceof FirstGetGiftGuideDialog && f.isAdded()) {
                return (FirstGetGiftGuideDialog) f;
            }
        }
        return null;
    }

    private static String text(FirstGetGiftGuideDialog dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }
}
