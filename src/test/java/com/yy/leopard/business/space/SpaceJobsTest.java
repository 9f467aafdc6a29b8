/*
 * Robolectric tests drive the me tab, the own and other space pages, a user's post list, the
 * avatar dialog and the channel settings page against the HTTP server each ImSession runs, then
 * check both the screens and what that server recorded. setUp gives every test its own session
 * with one signed-in account, and tearDown closes it. Posts are made over HTTP by publish rather
 * than through the UI, so list screens have data to load. The static helpers afterClickInterval,
 * png and publish are also used by WelfareJobsTest.
 */
package com.yy.leopard.business.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yy.leopard.R;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.msg.chat.ui.ChatActivity;
import com.yy.leopard.business.space.activity.DynamicListActivity;
import com.yy.leopard.business.space.dialog.UploadHeadPortraitDialog;
import com.yy.leopard.business.square.SquareDetailsActivity;
import com.yy.leopard.socketio.ImSession;
import com.yjmandroid.imagepicker.ImagePickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.ImRoutes;
import standin.SquareRoutes;
import standin.Store;

/**
 * Jobs 18-22 and 31 against the stand-in server: the me tab's summary, my space with my posts,
 * my post deleted from my space, another user's space (follow, open the chat), the avatar guide,
 * the channel settings page and a user's post list with a like.
 */
@RunWith(RobolectricTestRunner.class)
public class SpaceJobsTest {
    /**
     * Built anew in setUp for every test and closed in tearDown; its server field is where publish
     * and all the screens send their requests.
     */
    private ImSession session;
    /**
     * The signed-in account; its userId is passed to the space pages and its token authorises
     * publish.
     */
    private Store.Account me;

    @Before
    public void setUp() {
        session = new ImSession();
        me = session.account(1, "小美", "");
        // Signs in before any activity is built, so the screens opened by each test load data for
        // this account.
        session.signIn(me);
    }

    @After
    public void tearDown() {
        // JUnit runs @After methods whether the test passed or failed, so the session is closed
        // either way.
        session.close();
    }

    /**
     * Lets the main looper's clock run until the app's double-tap guard lets the next tap through:
     * UIUtils.isFastClick keeps the time of the last accepted tap in a static field, so taps of
     * earlier tests count too. The probing tap is itself accepted, so one more interval passes.
     */
    static void afterClickInterval() {
        while (!UIUtils.isFastClick()) {
            // Advances the main looper's clock in five-second steps, running any tasks that fall
            // due in that span.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /** A small PNG picture. */
    static byte[] png() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 ARGB bitmap encoded as PNG; PNG is lossless, so the quality value of 100 has no
        // effect.
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** Publishes a post with one picture as the account, as its app would. */
    static JSONObject publish(ImSession session, Store.Account as, String content) throws Exception {
        // The multipart form carries the text content, a fileType field and one image part named
        // a.png holding the PNG bytes.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("content", content).addFormDataPart("fileType", "1")
                .addFormDataPart("file", "a.png", RequestBody.create(MediaType.parse("image/png"), png())).build();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(session.server.baseUrl() + "/dynamic/publishDynamic?token=" + as.token).post(body).build();
        // try-with-resources closes the response after its body is read in full and parsed as
        // JSON; callers compare the status field with 0.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSONObject.parseObject(response.body().string());
        }
    }

    @Test
    public void meTabShowsMySummaryAndPoints() throws Exception {
        // Written under the store's monitor, the same lock the follow and points checks in these
        // tests take.
        synchronized (session.server.store()) {
            ImRoutes.of(session.server).points.put(me.userId, 1520);
        }
        // setup() runs the activity through create, start and resume, so the tab bar exists before
        // the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(LeopardApp.getInstance(), MainActivity.class)).setup().get();
        main.findViewById(R.id.tv_home_tab3).performClick();
        // The user-centre data arrive from the server after the tab is opened, so the test waits
        // for the point count before asserting.
        ImSession.awaitPassingTime("user center", () -> {
            TextView points = main.findViewById(R.id.tv_me_point);
            return points != null && "1520".equals(points.getText().toString());
        });
        assertEquals("小美", ((TextView) main.findViewById(R.id.tv_nickname)).getText().toString());
        TextView money = main.findViewById(R.id.tv_current_money);
        // The money line is the points divided by 100: 1520 points become 15.20, with 约 in front
        // and 元 after.
        assertEquals("约15.20元", money.getText().toString());
    }

    @Test
    public void mySpaceShowsMyHeaderAndPosts() throws Exception {
        // The post must exist before the space is opened, because the space loads its list when it
        // is built.
        assertEquals(0, publish(session, me, "今天天气不错").getIntValue("status"));
        MySpaceActivity space = Robolectric.buildActivity(MySpaceActivity.class,
                new Intent(LeopardApp.getInstance(), MySpaceActivity.class).putExtra("userid", me.userId)).setup().get();
        ImSession.awaitPassingTime("header", () -> "小美".equals(((TextView) space.findViewById(R.id.tv_nickname)).getText().toString()));
        // The counter reads 我的动态 followed by the number of posts, so one post gives 我的动态1.
        assertEquals("我的动态1", ((TextView) space.findViewById(R.id.tv_my_dynamic)).getText().toString());
        ImSession.awaitPassingTime("my posts", () -> {
            Fragment posts = space.getDynamicFragment();
            // The fragment's view is null until the fragment is created, so it is checked before
            // the list is looked up.
            RecyclerView list = posts.getView() == null ? null : posts.getView().findViewById(R.id.recycler_view);
            // The wait also requires a laid-out row, because the next lines read tv_content from
            // the rows on screen.
            return list != null && list.getAdapter().getItemCount() >= 1 && list.findViewById(R.id.tv_content) != null;
        });
        TextView content = space.getDynamicFragment().getView().findViewById(R.id.tv_content);
        assertEquals("今天天气不错", content.getText().toString());
    }

    @Test
    public void myPostOpenedFromMySpaceIsDeleted() throws Exception {
        assertEquals(0, publish(session, me, "不想要了").getIntValue("status"));
        MySpaceActivity space = Robolectric.buildActivity(MySpaceActivity.class,
                new Intent(LeopardApp.getInstance(), MySpaceActivity.class).putExtra("userid", me.userId)).setup().get();
        ImSession.awaitPassingTime("my post", () -> {
            Fragment posts = space.getDynamicFragment();
            return posts.getView() != null && posts.getView().findViewById(R.id.tv_content) != null;
        });
        RecyclerView list = space.getDynamicFragment().getView().findViewById(R.id.recycler_view);
        // Clicking the row starts the post's details page; Robolectric records the started intent
        // instead of launching it.
        list.findViewById(R.id.rl_mytab_show).performClick();
        // The details activity is built from that recorded intent, so it gets exactly the extras
        // the space page sent.
        SquareDetailsActivity details = Robolectric.buildActivity(SquareDetailsActivity.class,
                shadowOf(space).getNextStartedActivity()).setup().get();
        ImSession.await("post shown", () -> "不想要了".equals(((TextView) details.findViewById(R.id.tv_content)).getText().toString()));
        // Deleting closes the details page, and the server's post list is then checked directly.
        details.findViewById(R.id.tv_delete).performClick();
        ImSession.await("page closed", details::isFinishing);
        // Only one post was published, so an empty list shows the delete reached the server.
        assertTrue(SquareRoutes.of(session.server).posts.isEmpty());
        // list still belongs to the space page, which must drop the deleted row without being
        // rebuilt.
        ImSession.awaitPassingTime("gone from my space", () -> list.findViewById(R.id.tv_content) == null);
    }

    @Test
    public void postListPagesAndLikesAPost() throws Exception {
        Store.Account other = session.account(0, "阿明", "");
        // Twelve posts make the list need more than one page; the newest, 第12条, is expected at the
        // top.
        for (int i = 1; i <= 12; i++) {
            publish(session, other, "第" + i + "条");
        }
        DynamicListActivity page = Robolectric.buildActivity(DynamicListActivity.class,
                new Intent(LeopardApp.getInstance(), DynamicListActivity.class).putExtra("userId", other.userId)).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // The praise button only exists once rows are bound, so its presence marks the first page
        // as loaded.
        ImSession.awaitPassingTime("first page", () -> list.findViewById(R.id.rl_square_list_praise) != null);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_content);
        assertEquals("第12条", first.getText().toString());
        list.getChildAt(0).findViewById(R.id.rl_square_list_praise).performClick();
        // calls() holds the request paths the server received; the like request must arrive before
        // the count is read.
        ImSession.awaitPassingTime("like", () -> session.server.calls().contains("/dynamic/like"));
        // After this account's single like, the row's praise count reads 1.
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_square_list_praise)).getText().toString());
        // Scrolling to the last loaded row makes the list ask for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ImSession.awaitPassingTime("second page", () -> list.getAdapter().getItemCount() >= 12);
        // Exactly two list requests are expected: the first page and the one the scroll asked for.
        assertEquals(2, session.server.calls().stream().filter("/zone/findDynamicList"::equals).count());
    }

    @Test
    public void otherSpaceFollowsAndOpensTheChat() throws Exception {
        Store.Account him = session.account(0, "阿明", "");
        OtherSpaceActivity space = Robolectric.buildActivity(OtherSpaceActivity.class, new Intent(LeopardApp.getInstance(),
                OtherSpaceActivity.class).putExtra("userid", him.userId).putExtra("source", 3)).setup().get();
        ImSession.awaitPassingTime("header", () -> "阿明".equals(((TextView) space.findViewById(R.id.tv_nick_name)).getText().toString()));
        // tv_attention_30 is both the follow button and the label whose follow state is checked
        // below.
        space.findViewById(R.id.tv_attention_30).performClick();
        // The follow is confirmed in the server's data, read under the store lock.
        ImSession.awaitPassingTime("follow", () -> {
            synchronized (session.server.store()) {
                return ImRoutes.of(session.server).isFollowing(me.userId, him.userId);
            }
        });
        // the header is reloaded after the follow; it shows the new state before next is tapped
        ImSession.awaitPassingTime("followed shown", () -> "已关注".equals(((TextView) space.findViewById(R.id.tv_attention_30)).getText().toString()));
        // The chat button must be present and shown before it is clicked.
        ImSession.awaitPassingTime("bottom buttons", () -> space.findViewById(R.id.space_bottom_layout_chat) != null
                && space.findViewById(R.id.space_bottom_layout_chat).isShown());
        space.findViewById(R.id.space_bottom_layout_chat).performClick();
        // Only the started intent's target class is checked; no chat activity is built.
        Intent chat = shadowOf(space).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());

        // the next button switches to the next man's space and can be used again once it shows
        session.account(0, "阿强", "");
        View next = space.findViewById(R.id.space_bottom_iv_next);
        next.performClick();
        ImSession.awaitPassingTime("next space", () -> "阿强".equals(((TextView) space.findViewById(R.id.tv_nick_name)).getText().toString()));
        // After the switch the next button must become enabled again, showing it can be tapped a
        // second time.
        ImSession.awaitPassingTime("next enabled", next::isEnabled);
    }

    @Test
    public void avatarGuideOpensTheCroppingPicker() {
        // A bare FragmentActivity hosts the dialog, so no app screen takes part.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UploadHeadPortraitDialog dialog = new UploadHeadPortraitDialog();
        dialog.show(host.getSupportFragmentManager());
        // Idling runs the pending fragment transaction, so the dialog's view exists before the
        // lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dialog.getView().findViewById(R.id.btn_up_load).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The picker is started for a result, so it is read from the for-result record and not
        // from the plain started list.
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        // The dialog dismisses itself once the picker starts: it is either being removed or no
        // longer added.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    @Test
    public void channelSettingsAreSaved() {
        UniversalSetActivity page = Robolectric.buildActivity(UniversalSetActivity.class).setup().get();
        ((TextView) page.findViewById(R.id.et_max_click)).setText("5");
        ((TextView) page.findViewById(R.id.et_fid)).setText("8001");
        // Outside a debug build saving only closes the page.
        page.findViewById(R.id.btn_save).performClick();
        assertTrue(page.isFinishing());
        // The default passed is also 0, so a stored 5 would fail this check and nothing may be
        // written under MAX_CLICK.
        assertEquals(0, ShareUtil.getInt2("MAX_CLICK", 0));
        // Marks the application info as debuggable before a second page is built, so that page
        // takes the saving path.
        page.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        page = Robolectric.buildActivity(UniversalSetActivity.class).setup().get();
        ((TextView) page.findViewById(R.id.et_max_click)).setText("5");
        ((TextView) page.findViewById(R.id.et_fid)).setText("8001");
        page.findViewById(R.id.btn_save).performClick();
        // In the debuggable case both entered values are stored: 5 under MAX_CLICK and 8001 under
        // FID.
        assertEquals(5, ShareUtil.getInt2("MAX_CLICK", 0));
        assertEquals("8001", ShareUtil.getString2("FID", ""));
        // The manifest carries no "fid" meta-data, so the entered FID is not taken as an override.
        assertFalse(ShareUtil.getBoolean2("WangNengPackState", true));
    }
}
