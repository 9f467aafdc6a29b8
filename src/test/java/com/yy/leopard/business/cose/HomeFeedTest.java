/*
 * Runs MainActivity on the home tab against the in-process server held by ImSession, with accounts
 * created before sign-in. The woman's test waits for CoseFragment, reads its grid, and clicks a
 * card and then the first banner page, taking each launched intent from the activity's shadow. The
 * man's test finds NewCoseFragment inside a parent fragment and likes a card. It then waits for
 * the server to record the grade, triggers a refresh through the layout's private listener, and
 * checks that the card still reads as liked. Each test opens a new session and closes it
 * afterwards.
 */
package com.yy.leopard.business.cose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.business.cose.fragment.CoseFragment;
import com.yy.leopard.business.cose.fragment.NewCoseFragment;
import com.yy.leopard.business.dynamic.ActionDetailActivity;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.socketio.ImSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.ImRoutes;
import standin.Store;

/**
 * Job 5: the home tab of the main screen shows the recommended users of the other sex, newest
 * first: for a woman as a grid headed by the banner of the running activities (a banner page opens
 * its activity, a card the user's space), for a man as the list of the feed hosted in the home
 * shell, whose liked cards stay liked after a pull-to-refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /**
     * Created in setUp and closed in tearDown, so accounts and recorded calls do not carry over
     * between tests.
     */
    private ImSession session;

    @Before
    public void setUp() {
        session = new ImSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    private MainActivity openMain() {
        // The TAB extra selects the home tab.
        Intent intent = new Intent(LeopardApp.getInstance(), MainActivity.class).putExtra("TAB", MainActivity.TAB_HOME);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void womanSeesRecommendedMenUnderTheBannerAndOpensThem() throws Exception {
        // Creation order matters: 阿明 is created first and 大伟 second, and the grid is newest first,
        // so 大伟 fills row 1 and the older 阿明 fills row 2.
        Store.Account older = session.account(0, "阿明", "");
        session.account(0, "大伟", "");
        // The signed-in user is sex 1, so the grid lists the two sex-0 accounts.
        session.signIn(session.account(1, "小美", ""));
        MainActivity main = openMain();
        ImSession.awaitPassingTime("home feed", () -> ImSession.find(main.getSupportFragmentManager(), CoseFragment.class) != null);
        RecyclerView grid = ImSession.find(main.getSupportFragmentManager(), CoseFragment.class).getView().findViewById(R.id.recycler);
        // Row 0 is the banner, so at least three items plus a bound row 2 mean both cards are on
        // screen.
        ImSession.await("banner and two cards", () -> grid.getAdapter().getItemCount() >= 3 && row(grid, 2) != null);

        assertEquals("大伟", name(row(grid, 1)));
        assertEquals("阿明", name(row(grid, 2)));
        // Clicking the older user's card must launch the other user's space page with that user's
        // id in the userid extra.
        row(grid, 2).performClick();
        Intent space = shadowOf(main).getNextStartedActivity();
        assertEquals("com.yy.leopard.business.space.OtherSpaceActivity", space.getComponent().getClassName());
        assertEquals(older.userId, space.getLongExtra("userid", 0));

        // The banner is a ViewGroup. Its first child page is clicked and must open
        // ActionDetailActivity with the running activity's name extra.
        View bannerPage = ((android.view.ViewGroup) row(grid, 0).findViewById(R.id.vp_banner)).getChildAt(0);
        bannerPage.performClick();
        Intent activity = shadowOf(main).getNextStartedActivity();
        assertEquals(ActionDetailActivity.class.getName(), activity.getComponent().getClassName());
        assertEquals("夏日打卡活动", activity.getStringExtra("activityName"));
    }

    @Test
    public void manSeesRecommendedWomenInTheFeedOfTheHomeShell() throws Exception {
        Store.Account her = session.account(1, "小雨", "");
        Store.Account me = session.account(0, "阿明", "");
        // Here the signed-in user is sex 0, and the only other account is sex 1.
        session.signIn(me);
        MainActivity main = openMain();
        ImSession.awaitPassingTime("feed in the shell", () -> ImSession.find(main.getSupportFragmentManager(), NewCoseFragment.class) != null);
        NewCoseFragment feed = ImSession.find(main.getSupportFragmentManager(), NewCoseFragment.class);
        // A non-null parent fragment shows the feed is hosted inside the home shell rather than
        // added straight to the activity.
        assertNotNull(feed.getParentFragment());
        RecyclerView list = feed.getView().findViewById(R.id.recycler);
        // Position 0 of this list is a header, so the first card sits at position 1.
        int header = 1;
        ImSession.await("a woman's card", () -> row(list, header) != null);
        assertEquals("小雨", name(row(list, header)));

        row(list, header).findViewById(R.id.iv_like).performClick();
        // The store is locked while the grade list is scanned, so the scan does not run against
        // the server's own writes.
        ImSession.await("like stored", () -> {
            synchronized (session.server.store()) {
                return ImRoutes.of(session.server).grades.stream().anyMatch(g -> g.from == me.userId && g.to == her.userId);
            }
        });
        SwipeRefreshLayout pull = feed.getView().findViewById(R.id.swipe_refresh_layout);
        // Calls recorded before the refresh are counted, so only calls made after it are searched
        // for the list request.
        int before = session.server.calls().size();
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // invoked directly, as a pull gesture would do.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        // Waits for a new /cose/getCoseList call, a stopped spinner and the card bound again.
        ImSession.await("refreshed", () -> session.server.calls().subList(before, session.server.calls().size())
                .contains("/cose/getCoseList") && !pull.isRefreshing() && row(list, header) != null);
        // The rebound card must still show the liked label.
        assertEquals("已喜欢", ((TextView) row(list, header).findViewById(R.id.tv_like)).getText().toString());
    }

    /**
     * Returns null while the position has no bound view holder, which lets await conditions keep
     * retrying instead of throwing.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString();
    }
}
