/*
 * One end-to-end pass over the square tab of the main screen under Robolectric: posts are seeded
 * into the server's store, the user follows one author through the server's route, and the test
 * then reads the recommended list, likes a post from its card and switches the pager to the
 * followed list. The card's like count is checked at once, and the server's copy of the like is
 * awaited afterwards. setUp signs in as the first of two accounts; tearDown closes the session.
 */
package com.yy.leopard.business.square;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.yy.leopard.R;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.business.cose.fragment.SquareAttentionFragment;
import com.yy.leopard.business.cose.fragment.SquareRecommendFragment;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.socketio.ImSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.SquareRoutes;
import standin.Store;

/**
 * Job 6: the square tab recommends everybody's posts, newest first; a post is liked from its card
 * (the count goes up and the server keeps the like); the followed tab shows only the posts of the
 * users one follows.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareListTest {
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
    public void squareRecommendsPostsLikesOneAndShowsFollowedUsersPosts() throws Exception {
        // An account the user never follows, so its post must appear among the recommended posts
        // but not in the followed list.
        Store.Account stranger = session.account(1, "路人", "");
        SquareRoutes.Post hers;
        synchronized (session.server.store()) {
            hers = SquareRoutes.of(session.server).addPost(her, "今天去爬山了", 3);
            // Topic 0 gives the card no "#...#" prefix, and this post is added last, so it is row
            // 0 of the newest-first list, with her topic 3 post at row 1.
            SquareRoutes.of(session.server).addPost(stranger, "路人的动态", 0);
        }
        // The follow is sent before the screen opens, so the followed tab already has data when it
        // loads.
        session.post(me, "/relationship/follow", "{\"toUserId\":" + her.userId + "}");

        Intent intent = new Intent(LeopardApp.getInstance(), MainActivity.class).putExtra("TAB", MainActivity.TAB_SQUARE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ImSession.awaitPassingTime("square tab", () -> ImSession.find(main.getSupportFragmentManager(), SquareRecommendFragment.class) != null);
        RecyclerView recommended = ImSession.find(main.getSupportFragmentManager(), SquareRecommendFragment.class).getView().findViewById(R.id.recycler);
        // Rows here start at position 0; a bound row 1 means both posts are listed.
        ImSession.await("two posts", () -> row(recommended, 1) != null);
        assertEquals("路人的动态", content(row(recommended, 0)));
        assertEquals("#旅行日记#今天去爬山了", content(row(recommended, 1)));

        row(recommended, 1).findViewById(R.id.rl_square_list_praise).performClick();
        // The count reads "1" straight after the click, before the server has answered; the like's
        // arrival on the server is awaited separately below.
        assertEquals("1", ((TextView) row(recommended, 1).findViewById(R.id.tv_square_list_praise)).getText().toString());
        ImSession.await("like kept", () -> {
            // Likes are read under the store's monitor, the lock taken for every direct access to
            // the store.
            synchronized (session.server.store()) {
                return hers.likes.contains(me.userId);
            }
        });

        ViewPager pager = main.findViewById(R.id.vp_pager);
        // Pager item 1 holds the followed tab; its fragment and view exist only after the pager
        // creates them, hence the wait on both.
        pager.setCurrentItem(1);
        ImSession.awaitPassingTime("followed tab", () -> ImSession.find(main.getSupportFragmentManager(), SquareAttentionFragment.class) != null
                && ImSession.find(main.getSupportFragmentManager(), SquareAttentionFragment.class).getView() != null);
        RecyclerView followed = ImSession.find(main.getSupportFragmentManager(), SquareAttentionFragment.class).getView().findViewById(R.id.recycler);
        ImSession.await("her post", () -> row(followed, 0) != null);
        assertEquals("#旅行日记#今天去爬山了", content(row(followed, 0)));
        // The adapter holds exactly one item, so the stranger's post is left out of the followed
        // list.
        assertEquals(1, ((BaseQuickAdapter) followed.getAdapter()).getData().size());
    }

    /**
     * Returns null when no holder is bound at the position or the row lacks the card's text view,
     * which keeps the waits polling.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null || holder.itemView.findViewById(R.id.tv_square_list_activitytitle) == null ? null : holder.itemView;
    }

    private static String content(View row) {
        return ((TextView) row.findViewById(R.id.tv_square_list_activitytitle)).getText().toString();
    }
}
