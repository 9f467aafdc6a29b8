/*
 * Exercises the square, topic, post, publish and home-feed view models directly, hosted on a bare
 * FragmentActivity and talking to the server held by ImSession. A test starts a request on a
 * model, then reads the answer from the model's LiveData through awaitValue, which polls until the
 * value is non-null. Whenever a test sends a second request to the same LiveData, it first sets
 * the value back to null, or awaitValue would return the earlier answer at once. Posts are seeded
 * through post(), which writes to the server's store under its monitor.
 */
package com.yy.leopard.business.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.LiveData;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yjmandroid.imagepicker.data.ImageBean;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.business.cose.model.CoseModel;
import com.yy.leopard.business.cose.response.CoseListResponse;
import com.yy.leopard.business.dynamic.model.DynamicModel;
import com.yy.leopard.business.dynamic.model.TopicDetailsModel;
import com.yy.leopard.business.dynamic.model.TopicDetailsModel2;
import com.yy.leopard.business.dynamic.response.PublishDynamicResponse;
import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.business.square.model.SquareAttendListModel;
import com.yy.leopard.business.square.model.SquareRecommendDetailsModel;
import com.yy.leopard.business.square.model.SquareRecommendListModel;
import com.yy.leopard.business.square.model.TimeGiftModel;
import com.yy.leopard.business.square.response.SquareRecommentListResponse;
import com.yy.leopard.socketio.ImSession;
import com.yy.util.util.UserPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import standin.SquareRoutes;
import standin.Store;

/**
 * The rules the square, post and home-feed jobs rest on, through the app's models against the
 * stand-in server: paging of the lists by their cursors, hottest versus newest order, liking once,
 * the followed users' posts and their red point, comment checks and the author's replies shown
 * under a post, publishing a video with its first frame, and the home feed's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareRulesTest {
    private ImSession session;
    private Store.Account me;
    private Store.Account her;
    private FragmentActivity host;

    @Before
    public void setUp() {
        session = new ImSession();
        me = session.account(0, "阿明", "");
        her = session.account(1, "小雨", "");
        session.signIn(me);
        // The host only scopes the view models and provides a cache directory for the files of the
        // video test.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        session.close();
    }

    private <T extends android.arch.lifecycle.ViewModel> T model(Class<T> type) {
        return ViewModelProviderHelper.of(host, type);
    }

    private SquareRoutes square() {
        return SquareRoutes.of(session.server);
    }

    /**
     * Returns the store's own Post, so a test can later read its likes, id or createTime.
     */
    private SquareRoutes.Post post(Store.Account author, String content, int topicId) {
        synchronized (session.server.store()) {
            return square().addPost(author, content, topicId);
        }
    }

    /**
     * Returns as soon as the value is non-null, including a value left over from an earlier
     * request.
     */
    private static <T> T awaitValue(String what, LiveData<T> data) throws Exception {
        ImSession.await(what, () -> data.getValue() != null);
        return data.getValue();
    }

    @Test
    public void recommendedSquareIsPagedNewestFirstByItsCursor() throws Exception {
        // Twelve posts, 第1条 oldest to 第12条 newest; at ten per page, the first page runs from 第12条
        // down to 第3条 and reports hasNext 1.
        for (int i = 1; i <= 12; i++) {
            post(her, "第" + i + "条", 0);
        }
        SquareRecommendListModel model = model(SquareRecommendListModel.class);
        // An empty cursor asks for the first page.
        model.getSquareRecommentListData2("");
        SquareRecommentListResponse first = awaitValue("first page", model.getListResponseMutableLiveData2());
        assertEquals(10, first.getDynamicList().size());
        assertEquals("第12条", first.getDynamicList().get(0).getDynamicInfoView().getContent());
        assertEquals(1, first.getHasNext());

        // The next page is asked for with the time cursor pair of the previous response; it holds
        // 第2条 then 第1条, so index 1 is the oldest and hasNext is 0.
        model.getMoreSquareRecommentListData(first.getLastDataTime(), first.getLastDataTimeCol());
        SquareRecommentListResponse more = awaitValue("next page", model.getListMoreResponseLiveData());
        assertEquals(2, more.getDynamicList().size());
        assertEquals("第1条", more.getDynamicList().get(1).getDynamicInfoView().getContent());
        assertEquals(0, more.getHasNext());
    }

    @Test
    public void emptySquareIsMarkedAsFailedPage() throws Exception {
        SquareRecommendListModel model = model(SquareRecommendListModel.class);
        model.getSquareRecommentListData2("");
        // An empty square is published as a response with aacStatus -1 rather than as an empty
        // list.
        assertEquals(-1, awaitValue("empty page", model.getListResponseMutableLiveData2()).getAacStatus());
    }

    @Test
    public void topicPostsComeHottestOrNewestFirstAndArePagedByWhatWasShown() throws Exception {
        // The liked post is the oldest of the twelve in topic 2, so only the hot order can put it
        // first; the topic 1 post must never appear.
        SquareRoutes.Post liked = post(her, "最多赞", 2);
        for (int i = 0; i < 11; i++) {
            post(her, "新" + i, 2);
        }
        post(her, "别的话题", 1);
        synchronized (session.server.store()) {
            liked.likes.add(her.userId);
        }
        TopicDetailsModel2 hot = model(TopicDetailsModel2.class);
        hot.getSquareRecommentListData2(2);
        SquareRecommentListResponse hotPage = awaitValue("hot page", hot.getListFirstResponseLiveData2());
        assertEquals("最多赞", hotPage.getDynamicList().get(0).getDynamicInfoView().getContent());
        // Hot paging passes the last data time and the topic id; ten plus these two makes twelve,
        // so the topic 1 post is left out.
        hot.getMoreSquareRecommentListData(hotPage.getLastDataTime(), 2);
        assertEquals(2, awaitValue("hot rest", hot.getListMoreResponseLiveData()).getDynamicList().size());

        TopicDetailsModel newest = model(TopicDetailsModel.class);
        newest.getSquareRecommentListData2(2);
        // 新10 is the last post added, so the newest order starts with it.
        assertEquals("新10", awaitValue("new page", newest.getListFirstResponseLiveData2())
                .getDynamicList().get(0).getDynamicInfoView().getContent());
        newest.getTopicById(2);
        // The topic's name comes from the server's topic 2, not from anything this test seeds.
        assertEquals("晒晒美食", awaitValue("topic", newest.getTopicDetailsMutableLiveData()).getName());
    }

    @Test
    public void aPostIsLikedOnlyOnce() throws Exception {
        SquareRoutes.Post p = post(her, "点赞", 0);
        SquareRecommendDetailsModel model = model(SquareRecommendDetailsModel.class);
        model.praise(p.id);
        // Status 0 is the accepted first like.
        assertEquals(0, awaitValue("like", model.getPraiseData()).getStatus());
        // Cleared so awaitValue waits for the answer to the second like.
        model.getPraiseData().setValue(null);
        model.praise(p.id);
        assertEquals("已经赞过了", awaitValue("second like", model.getPraiseData()).getToastMsg());
        // The refused second like leaves exactly one like in the store.
        assertEquals(1, p.likes.size());
    }

    @Test
    public void followedPostsAndTheirRedPointCountOnlyFollowedUsers() throws Exception {
        Store.Account stranger = session.account(1, "路人", "");
        // The stranger posts, but the user only follows her, who has not posted yet, so the red
        // point starts off (isShow 0).
        post(stranger, "陌生人的动态", 0);
        session.post(me, "/relationship/follow", "{\"toUserId\":" + her.userId + "}");
        TimeGiftModel red = model(TimeGiftModel.class);
        red.requestFocusRedData();
        assertEquals(0, awaitValue("no red point", red.getFocusRedBeanData()).getIsShow());

        // Her post comes after the follow and is the only post by someone followed, so the
        // followed list has one item and the red point turns on.
        SquareRoutes.Post followed = post(her, "关注的人发的", 0);
        SquareAttendListModel model = model(SquareAttendListModel.class);
        // "0" asks for the first page of the followed list.
        model.getSquareAttendListData("0");
        List<?> list = awaitValue("followed posts", model.getListResponseMutableLiveData2()).getDynamicList();
        assertEquals(1, list.size());
        red.getFocusRedBeanData().setValue(null);
        red.requestFocusRedData();
        assertEquals(1, awaitValue("red point", red.getFocusRedBeanData()).getIsShow());

        // Storing this post's createTime under FIRST_FOCUS_TIME turns the point off again, so with
        // the stored time equal to the newest followed post's time nothing counts as unseen.
        ShareUtil.saveUserLong("FIRST_FOCUS_TIME", followed.createTime);
        red.getFocusRedBeanData().setValue(null);
        red.requestFocusRedData();
        assertEquals(0, awaitValue("seen", red.getFocusRedBeanData()).getIsShow());
    }

    @Test
    public void emptyCommentIsRefusedAndTheAuthorsReplyShowsUnderThePost() throws Exception {
        SquareRoutes.Post p = post(her, "求评论", 0);
        SquareRecommendDetailsModel model = model(SquareRecommendDetailsModel.class);
        // Content of spaces alone is refused with a toast message, and no comment is created.
        model.comment(p.id, "  ", null);
        assertEquals("请输入评论内容", awaitValue("refused", model.getCommentData()).getToastMsg());
        model.getCommentData().setValue(null);
        model.comment(p.id, "真好看", null);
        // The comment's id is needed to address the author's reply to it.
        String commentId = awaitValue("comment", model.getCommentData()).getComment().getCommentId();

        JSONObject reply = session.post(her, "/comment/reply",
                "{\"dynamicId\":\"" + p.id + "\",\"commentId\":\"" + commentId + "\",\"content\":\"谢谢\"}");
        // The server's count after the reply is 2, so the comment and the reply are both counted.
        assertEquals(2, reply.getIntValue("commentsNum"));
        model.requestDynamicInfo(p.id);
        com.yy.leopard.business.square.bean.list.ReplyList shown = awaitValue("post", model.getDynamicInfoData())
                .getSquareDynamicView().getReplyList().get(0);
        assertEquals("真好看", shown.getcContent());
        assertEquals("谢谢", shown.getrContent());
        assertEquals("小雨", shown.getrNickname());
    }

    @Test
    public void videoIsPublishedWithItsFirstFrameAndAnUnknownTopicIsRefused() throws Exception {
        // Eight bytes for the video and five for the frame; the byte counts come back in the
        // checks at the end.
        File video = file("clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        File frame = file("clip.jpg", new byte[]{(byte) 0xFF, (byte) 0xD8, 9, (byte) 0xFF, (byte) 0xD9});
        ImageBean bean = new ImageBean();
        bean.setType(ImageBean.TYPE_VIDEO);
        bean.setPath(video.getPath());
        bean.setThumbnailPath(frame.getPath());
        List<ImageBean> media = Collections.singletonList(bean);
        DynamicModel model = model(DynamicModel.class);

        // A topic id the server has no topic for is refused with the toast "话题不存在".
        model.goPublish(2, ImageBean.TYPE_VIDEO, "99", "看我的视频", media, 1, 0, 0);
        PublishDynamicResponse refused = awaitValue("refused", model.getPublishData());
        assertEquals("话题不存在", refused.getToastMsg());
        // Cleared so the next awaitValue waits for the second publish.
        model.getPublishData().setValue(null);

        // An empty topic id is accepted, so the post is published without a topic.
        model.goPublish(2, ImageBean.TYPE_VIDEO, "", "看我的视频", media, 1, 0, 0);
        MultiMediaBean shown = awaitValue("published", model.getPublishData()).getSquareDynamicView()
                .getDynamicInfoView().getDynamicFileList().get(0);
        assertEquals(ImageBean.TYPE_VIDEO, shown.getType());
        // Downloaded sizes of 8 and 5 bytes match the two files written, so both the video and its
        // first frame were uploaded and are served back by the returned URLs.
        assertEquals(8, download(shown.getFileUrl()).length);
        assertEquals(5, download(shown.getFirstImagePath()).length);
    }

    /**
     * Writes into the host's cache directory, replacing any earlier file of the same name.
     */
    private File file(String name, byte[] bytes) throws Exception {
        File file = new File(host.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /**
     * A synchronous download with a new client; try-with-resources closes the response after its
     * body is read.
     */
    private static byte[] download(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    @Test
    public void homeFeedPagesUsersOfTheOtherSexAndMarksAFailedCall() throws Exception {
        // The first argument to account is read back below as the user's sex: eleven accounts with
        // 1, plus her from setUp, make twelve; the account with 0 and the signed-in user are left
        // out.
        for (int i = 0; i < 11; i++) {
            session.account(1, "女生" + i, "");
        }
        session.account(0, "男生", "");
        CoseModel model = model(CoseModel.class);
        model.requestCoseList(0, 0, 0);
        CoseListResponse first = awaitValue("first page", model.getMCoseListData());
        assertEquals(10, first.getCoseList().size());
        // The newest account comes first, so 女生10, the last of the loop, heads page one of ten.
        assertEquals("女生10", first.getCoseList().get(0).getNickName());
        model.getMCoseListData().setValue(null);
        // The next page is asked for with the main time, other time and page number from the first
        // response; it holds the two remaining accounts and hasNext 0.
        model.requestCoseList(first.getMainTime(), first.getOtherTime(), first.getPageNum());
        CoseListResponse second = awaitValue("second page", model.getMCoseListData());
        assertEquals(2, second.getCoseList().size());
        assertEquals(0, second.getHasNext());
        for (Object bean : second.getCoseList()) {
            assertTrue(((com.yy.leopard.business.cose.response.CoseBean) bean).getSex() == 1);
        }

        // Overwriting the saved user entry with "expired" makes the next call fail, and the model
        // publishes a response with aacStatus -1 and no list rather than leaving the value null.
        UserPreference.saveUser(me.userId + "", "expired");
        model.getMCoseListData().setValue(null);
        model.requestCoseList(0, 0, 0);
        CoseListResponse failed = awaitValue("failed call", model.getMCoseListData());
        assertEquals(-1, failed.getAacStatus());
        assertNull(failed.getCoseList());
    }
}
