/*
 * Drives the post, topic and activity screens under Robolectric against the server held by
 * ImSession, checking both what the views show and what the server's store keeps. Each test seeds
 * posts straight into the store while holding its monitor, opens a screen from a built intent,
 * clicks views, and polls until server data reaches the views. Robolectric only records the
 * intents a click starts, so each next screen is built by hand from the recorded intent. setUp
 * makes two accounts and signs in as the first, and tearDown closes the session.
 */
package com.yy.leopard.business.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.business.cose.fragment.SquareRecommendFragment;
import com.yy.leopard.business.dynamic.ActionDetailActivity;
import com.yy.leopard.business.dynamic.PublishDynamicActivity;
import com.yy.leopard.business.dynamic.TopicDetailsActivity;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.socketio.ImSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ImRoutes;
import standin.SquareRoutes;
import standin.Store;

/**
 * Job 8: a post opened from the square shows its text, likes and comments; it is liked, commented
 * on and its author followed from there. A topic's page lists its posts hottest or newest first and
 * publishes under the topic; an activity reached from the list of activities lists its posts and
 * publishes into the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareDetailsActivityTest {
    private ImSession session;
    private Store.Account me;
    private Store.Account her;

    @Before
    public void setUp() {
        // A new session per test, so accounts, posts, likes and follows never carry over from one
        // test to the next.
        session = new ImSession();
        me = session.account(0, "阿明", "");
        her = session.account(1, "小雨", "");
        // Requests the screens make from here on are sent as this account, so likes, comments and
        // follows are recorded against its userId.
        session.signIn(me);
    }

    @After
    public void tearDown() {
        session.close();
    }

    /**
     * A new routes object bound to the current session's server on each call; the posts it adds
     * live in that server's store.
     */
    private SquareRoutes square() {
        return SquareRoutes.of(session.server);
    }

    @Test
    public void postFromTheSquareIsLikedCommentedAndItsAuthorFollowed() throws Exception {
        // A third account that writes the existing comment, so the post already has one comment
        // that is not the signed-in user's.
        Store.Account friend = session.account(1, "小芳", "");
        SquareRoutes.Post post;
        // Direct store edits hold the store's monitor, the same lock every test in these files
        // takes before touching the store.
        synchronized (session.server.store()) {
            // Topic 3 is shown on the details screen as the prefix "#旅行日记#" in front of the text,
            // as asserted below.
            post = square().addPost(her, "今天去爬山了", 3);
        }
        // The comment goes through the server's comment route rather than the store, so it is
        // counted like any other comment; the post id is sent as a JSON string.
        session.post(friend, "/comment/publish", "{\"dynamicId\":\"" + post.id + "\",\"content\":\"风景真好\"}");

        Intent intent = new Intent(LeopardApp.getInstance(), MainActivity.class).putExtra("TAB", MainActivity.TAB_SQUARE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The recommend fragment is only found once the main screen has attached it, so its lookup
        // stays inside the wait.
        ImSession.awaitPassingTime("square tab", () -> ImSession.find(main.getSupportFragmentManager(), SquareRecommendFragment.class) != null);
        RecyclerView square = ImSession.find(main.getSupportFragmentManager(), SquareRecommendFragment.class).getView().findViewById(R.id.recycler);
        // The square holds this single post, so the card at position 0 is the one to open.
        ImSession.await("post card", () -> square.findViewHolderForAdapterPosition(0) != null);
        square.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Consumes the intent the card click started; the details activity is built from it so it
        // gets the post's extras.
        Intent opened = shadowOf(main).getNextStartedActivity();
        SquareDetailsActivity details = Robolectric.buildActivity(SquareDetailsActivity.class, opened).setup().get();

        RecyclerView list = details.findViewById(R.id.recycler_view);
        // The first comment sits at position 1 of this list; commentRow returns null for position
        // 0 or for any row without a comment text, so the wait also covers a list that is not yet
        // bound.
        ImSession.await("post and comment", () -> "评论 1".equals(text(details, R.id.tv_comment_num)) && commentRow(list, 1) != null);
        assertEquals("#旅行日记#今天去爬山了", text(details, R.id.tv_content));
        assertEquals("风景真好", text(commentRow(list, 1), R.id.tv_comment_content));

        details.findViewById(R.id.ll_praise).performClick();
        // The count label is the sign the like request came back; the store's like set is checked
        // afterwards.
        ImSession.await("liked", () -> "1".equals(text(details, R.id.tv_praise_num)));
        assertTrue(post.likes.contains(me.userId));

        ((EditText) details.findViewById(R.id.et_comment)).setText("我也想去");
        details.findViewById(R.id.tv_send).performClick();
        // The count going from 1 to 2 shows the send finished; the new comment then sits at
        // position 1, above the older one, so comments are listed newest first.
        ImSession.await("my comment first", () -> "评论 2".equals(text(details, R.id.tv_comment_num)));
        assertEquals("我也想去", text(commentRow(list, 1), R.id.tv_comment_content));
        assertEquals(2, post.comments.size());

        details.findViewById(R.id.tv_attention).performClick();
        // The button text turning to "已关注" only shows the screen's state; the follow is then
        // confirmed on the server through ImRoutes.
        ImSession.await("followed", () -> "已关注".equals(text(details, R.id.tv_attention)));
        assertTrue(ImRoutes.of(session.server).isFollowing(me.userId, her.userId));
    }

    @Test
    public void topicPageListsItsPostsHottestOrNewestAndPublishesUnderTheTopic() throws Exception {
        SquareRoutes.Post liked;
        // Both posts are in topic 2; the second is added later, so it is the newer one, while only
        // the first gets a like.
        synchronized (session.server.store()) {
            liked = square().addPost(her, "点赞多的", 2);
            square().addPost(her, "最新的", 2);
            liked.likes.add(her.userId);
        }
        // topicId is passed as an int here but comes back as the string "2" in the publish intent
        // checked at the end.
        Intent intent = new Intent(LeopardApp.getInstance(), TopicDetailsActivity.class)
                .putExtra("topicId", 2).putExtra("topicName", "晒晒美食").putExtra("source", TopicDetailsActivity.SOURCE_SQUARE_CARD);
        TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class, intent).setup().get();
        ImSession.await("title", () -> "#晒晒美食#".equals(text(topic, R.id.tv_title)));
        RecyclerView hot = topic.findViewById(R.id.recycler_view_hot);
        // Post rows start at position 1 in this list, so a row at position 2 means both posts are
        // bound; the liked but older post heads the hot list.
        ImSession.await("hot posts", () -> postRow(hot, 2) != null);
        assertEquals("#晒晒美食#点赞多的", text(postRow(hot, 1), R.id.tv_square_list_activitytitle));

        topic.findViewById(R.id.tv_new).performClick();
        // Switching to the newest tab shows its layout at once, so this is checked without
        // waiting.
        assertEquals(View.VISIBLE, topic.findViewById(R.id.layout_new).getVisibility());
        RecyclerView newest = topic.findViewById(R.id.recycler_view_new);
        ImSession.await("new posts", () -> postRow(newest, 2) != null);
        // The post added last now comes first, so this list ranks by time rather than by likes.
        assertEquals("#晒晒美食#最新的", text(postRow(newest, 1), R.id.tv_square_list_activitytitle));

        topic.findViewById(R.id.rl_dynamic_publish).performClick();
        Intent publish = shadowOf(topic).getNextStartedActivity();
        assertEquals(PublishDynamicActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("2", publish.getStringExtra("topicId"));
        assertEquals("晒晒美食", publish.getStringExtra("topicName"));
    }

    @Test
    public void activityReachedFromTheActivityListListsItsPostsAndPublishesIntoIt() throws Exception {
        synchronized (session.server.store()) {
            // Only this post belongs to activity 1; the second shares topic 5 but has no
            // activityId, so the activity screen must filter by activity rather than by topic.
            SquareRoutes.Post p = square().addPost(her, "打卡第一天", 5);
            p.activityId = 1;
            square().addPost(her, "不在活动里", 5);
        }
        ActionDetailsListActivity activities = Robolectric.buildActivity(ActionDetailsListActivity.class).setup().get();
        // With a single activity listed, the list screen starts its detail screen by itself; peek
        // waits without consuming the intent, which the next line then takes.
        ImSession.await("the only activity opens", () -> shadowOf(activities).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activities).getNextStartedActivity();
        assertEquals(ActionDetailActivity.class.getName(), opened.getComponent().getClassName());

        ActionDetailActivity action = Robolectric.buildActivity(ActionDetailActivity.class, opened).setup().get();
        // The activity's title comes from the server's activity 1; the test seeds only its posts.
        assertEquals("夏日打卡活动", text(action, R.id.tv_title));
        RecyclerView list = action.findViewById(R.id.recycler_view_new);
        ImSession.await("activity post", () -> postRow(list, 1) != null);
        assertEquals("#夏日打卡#打卡第一天", text(postRow(list, 1), R.id.tv_square_list_activitytitle));
        // Nothing at position 2 shows the post outside the activity was left out.
        assertEquals(null, postRow(list, 2));

        action.findViewById(R.id.rl_dynamic_publish).performClick();
        Intent publish = shadowOf(action).getNextStartedActivity();
        // The publish intent carries the activity's topic as the string "5" and the activity id 1
        // as luckyActId, so the new post is published into the activity.
        assertEquals(PublishDynamicActivity.SOURCE_PUBLISHDYNAMIC_BANNER_ACTION, publish.getIntExtra("source", 0));
        assertEquals("5", publish.getStringExtra("topicId"));
        assertEquals(1, publish.getIntExtra("luckyActId", 0));
    }

    /**
     * Returns null both when no holder is bound at the position and when the bound row is not a
     * comment row, so the waits above keep polling until a real comment is shown.
     */
    private static View commentRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null || holder.itemView.findViewById(R.id.tv_comment_content) == null ? null : holder.itemView;
    }

    /**
     * Same rule as commentRow, but a row counts only if it has the post card's text view.
     */
    private static View postRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null || holder.itemView.findViewById(R.id.tv_square_list_activitytitle) == null ? null : holder.itemView;
    }

    /**
     * Throws if the id is missing from the screen or is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
