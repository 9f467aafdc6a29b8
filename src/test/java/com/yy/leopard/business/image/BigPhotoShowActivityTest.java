/*
 * Checks BigPhotoShowActivity, the full-screen picture viewer, under Robolectric. The first test
 * puts a two-picture post by her into the server's store, opens its details page, taps the right
 * picture and builds the viewer from the intent that tap recorded, then checks the starting page,
 * the count text, the watermark, paging and that a tap on the picture finishes it. The second
 * opens the viewer directly through openActivity with one URL and checks the count is hidden and
 * that the close event posted on EventBus finishes it.
 */
package com.yy.leopard.business.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yy.leopard.R;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.business.fastqa.boy.bean.FinishBigPhoteEvent;
import com.yy.leopard.business.square.SquareDetailsActivity;
import com.yy.leopard.socketio.ImSession;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import standin.SquareRoutes;
import standin.Store;

/**
 * Job 9: a post's picture opens the full-screen viewer on that picture, with the count, the
 * owner's id as watermark, paging through the post's pictures; a tap, or the close event, closes
 * it. One picture shows no count.
 */
@RunWith(RobolectricTestRunner.class)
public class BigPhotoShowActivityTest {
    private ImSession session;
    private Store.Account her;

    @Before
    public void setUp() {
        session = new ImSession();
        her = session.account(1, "小雨", "");
        // The viewer is opened by a different account from the post's owner, whose id is the one
        // the watermark must show.
        session.signIn(session.account(0, "阿明", ""));
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void postPictureOpensTheViewerWhichPagesAndCloses() throws Exception {
        SquareRoutes.Post post;
        // The post and its files are edited while holding the store's monitor.
        synchronized (session.server.store()) {
            post = SquareRoutes.of(session.server).addPost(her, "两张照片", 0);
            // fileType 1 with two files gives the details page its two-picture layout,
            // rl_media_two, which is waited on below.
            post.fileType = 1;
            post.files.add(picture("/files/a.jpg"));
            post.files.add(picture("/files/b.jpg"));
        }
        Intent details = new Intent(LeopardApp.getInstance(), SquareDetailsActivity.class).putExtra("dynamicId", post.id);
        SquareDetailsActivity page = Robolectric.buildActivity(SquareDetailsActivity.class, details).setup().get();
        ImSession.await("pictures shown", () -> page.findViewById(R.id.rl_media_two).getVisibility() == View.VISIBLE);
        // iv_media_two_right is the second picture, so the viewer should open at index 1.
        page.findViewById(R.id.iv_media_two_right).performClick();

        Intent opened = shadowOf(page).getNextStartedActivity();
        BigPhotoShowActivity viewer = Robolectric.buildActivity(BigPhotoShowActivity.class, opened).setup().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager_photo);
        TextView count = viewer.findViewById(R.id.tv_image_count);
        assertEquals(1, pager.getCurrentItem());
        // The count reads position plus one over the total: index 1 of 2 gives 2/2, and index 0
        // below gives 1/2.
        assertEquals("2/2", count.getText().toString());
        // The watermark shows the post owner's id, not the signed-in user's.
        assertEquals("ID:" + her.userId, ((TextView) pager.getChildAt(0).findViewById(R.id.tv_watermark)).getText().toString());

        pager.setCurrentItem(0);
        assertEquals("1/2", count.getText().toString());
        pager.getChildAt(0).findViewById(R.id.iv_big_photo).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void onePictureShowsNoCountAndTheCloseEventClosesTheViewer() {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(session.server.baseUrl() + "/files/a.jpg");
        // A one-item list opened at index 0.
        BigPhotoShowActivity.openActivity(LeopardApp.getInstance(), urls, 0, "");
        Intent opened = shadowOf(LeopardApp.getInstance()).getNextStartedActivity();
        BigPhotoShowActivity viewer = Robolectric.buildActivity(BigPhotoShowActivity.class, opened).setup().get();
        // With a single picture the count is hidden rather than showing 1/1.
        assertEquals(View.GONE, viewer.findViewById(R.id.tv_image_count).getVisibility());
        EventBus.getDefault().post(new FinishBigPhoteEvent());
        // Asserted right after post with no wait, so the event has to be handled during the post
        // call on this thread.
        assertTrue(viewer.isFinishing());
    }

    /**
     * Builds one entry of a post's files list: type 1 with a URL on the test server's base URL and
     * an empty firstImagePath.
     */
    private JSONObject picture(String path) {
        JSONObject file = new JSONObject();
        file.put("type", 1);
        file.put("fileUrl", session.server.baseUrl() + path);
        file.put("firstImagePath", "");
        return file;
    }
}
