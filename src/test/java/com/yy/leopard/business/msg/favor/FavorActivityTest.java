/*
 * Robolectric tests of the scoring page and the secret-like page against the in-process server.
 * setUp creates a man and a woman, both with avatars, and signs in as the man, so her card is the
 * one shown on the swipe stack. The first test scores her card with five stars and checks the
 * grade stored on the server, the inbox row in the local database and the empty state once the
 * card has been swiped. The second test has a user with no avatar grade him before the page opens,
 * follows the entry to the secret-like page, and asks that user for an avatar, which leaves a
 * message on the server that has not been delivered yet.
 */
package com.yy.leopard.business.msg.favor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.business.friends.MessageInboxBean;
import com.yy.leopard.business.msg.favor.swpie.SwipeStack;
import com.yy.leopard.business.msg.favor.ui.FavorActivity;
import com.yy.leopard.business.msg.favor.ui.FavorModelActivity;
import com.yy.leopard.db.AppDatabase;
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
 * Job 14: the scoring page shows users of the other sex as cards; scoring one with stars sends the
 * score, and a high score from a user with an avatar becomes a message in my inbox, and the card is
 * swiped away. Users without an avatar who scored me high are secret likes: the entry to them
 * shows, and asking them for an avatar tells them.
 */
@RunWith(RobolectricTestRunner.class)
public class FavorActivityTest {
    /**
     * A new session for each test; setUp gives me and her avatar URLs, while the account created
     * in the second test has none.
     */
    private ImSession session;
    private Store.Account me;
    private Store.Account her;

    @Before
    public void setUp() {
        session = new ImSession();
        me = session.account(0, "阿明", "http://127.0.0.1/me.png");
        her = session.account(1, "小雨", "http://127.0.0.1/her.png");
        session.signIn(me);
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void scoringACardSendsTheScoreTellsTheUserAndSwipesIt() throws Exception {
        FavorActivity activity = Robolectric.buildActivity(FavorActivity.class).setup().get();
        SwipeStack stack = (SwipeStack) activity.findViewById(R.id.swipe_stack);
        // The stack fills asynchronously from the server, so the top card is waited for before its
        // name is checked.
        ImSession.await("card shown", () -> stack.getTopView() != null);
        assertEquals("小雨", ((TextView) stack.getTopView().findViewById(R.id.tv_user_name)).getText().toString());

        stack.getTopView().findViewById(R.id.iv_star_5).performClick();
        // Exactly one grade must be stored, with score 5 and her as the target.
        ImSession.await("score recorded", () -> {
            synchronized (session.server.store()) {
                ImRoutes im = ImRoutes.of(session.server);
                return im.grades.size() == 1 && im.grades.get(0).score == 5 && im.grades.get(0).to == her.userId;
            }
        });
        ImSession.await("message in my inbox", () -> inbox() != null);
        // The inbox row carries the five-star text, and its unread count of 0 shows that the
        // message counts as read for the sender.
        assertEquals("我给你打了5星，很想认识你", inbox().getContent());
        assertEquals(0, inbox().getUreadCount());
        // She is the only card, so swiping it away shows the empty layout.
        ImSession.await("card swiped, none left", () -> activity.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void secretLikesShowAndAskingForAnAvatarTellsThem() throws Exception {
        Store.Account shy = session.account(1, "无头像", "");
        // The grade is posted before the page opens, so the page finds the secret like when it
        // loads.
        session.post(shy, "/grade/recordGrade", "{\"toUserId\":" + me.userId + ",\"score\":5}");

        FavorActivity favor = Robolectric.buildActivity(FavorActivity.class).setup().get();
        ImSession.await("secret like entry", () -> favor.findViewById(R.id.favor_get_layout).getVisibility() == View.VISIBLE);
        favor.findViewById(R.id.favor_get_layout).performClick();
        // The click only starts FavorModelActivity; Robolectric does not launch it, so the test
        // builds that page itself.
        assertEquals(FavorModelActivity.class.getName(), shadowOf(favor).getNextStartedActivity().getComponent().getClassName());

        FavorModelActivity likes = Robolectric.buildActivity(FavorModelActivity.class).setup().get();
        ImSession.await("count shown", () -> likes.findViewById(R.id.tv_number) != null
                && "1".equals(((TextView) likes.findViewById(R.id.tv_number)).getText().toString()));
        likes.findViewById(R.id.btn_ask_photo).performClick();
        // Asking is confirmed by a message for that user that the server still holds as
        // undelivered.
        ImSession.await("asked", () -> {
            synchronized (session.server.store()) {
                return !session.server.store().undelivered(shy.userId).isEmpty();
            }
        });
        // The asked-count header has to appear while the shown number of secret likes stays at 1.
        ImSession.await("header shows the asked count", () -> likes.findViewById(R.id.tv_prompt_history) != null
                && likes.findViewById(R.id.tv_prompt_history).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) likes.findViewById(R.id.tv_number)).getText().toString().equals("1"));
    }

    /**
     * Reads the local inbox row between me and her, or null while it does not exist yet, which the
     * await above relies on.
     */
    private MessageInboxBean inbox() {
        return AppDatabase.getmInstance().messageInboxDao().getInbox(me.userId + "", her.userId + "");
    }
}
