/*
 * Opens PublishDynamicActivity as the square tab does and drives it through its views, feeding
 * picker and phone-mark results back through the activity's shadow. Server state is read under the
 * store lock: posts for what was published, and calls for which routes were hit. The main test
 * follows a picture from a cache-directory file through the upload to the stored post, then
 * fetches it again over HTTP with OkHttp. The topic test checks that a second opening reuses the
 * hot topics kept the first time, and the last test shows a text-only post stops at a toast.
 */
package com.yy.leopard.business.dynamic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.yjmandroid.imagepicker.ImagePickerActivity;
import com.yjmandroid.imagepicker.data.ImageBean;
import com.yy.leopard.R;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.business.user.activity.PhoneMarkActivity;
import com.yy.leopard.socketio.ImSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.SquareRoutes;
import standin.Store;

/**
 * Job 7: the publish page offers the hot topics; a picture picked with the picker, a text and a
 * topic are published as one upload (after the phone-mark page a user without a phone number is
 * sent to), the server keeps the post under the topic and serves the picture back by its URL, and
 * the page closes. Without a picture nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishDynamicActivityTest {
    /**
     * Created in setUp, with me as the signed-in sex-1 account.
     */
    private ImSession session;
    private Store.Account me;

    @Before
    public void setUp() {
        session = new ImSession();
        me = session.account(1, "小美", "");
        session.signIn(me);
    }

    @After
    public void tearDown() {
        session.close();
    }

    /** The page as the square tab's publish button opens it. */
    private PublishDynamicActivity open() {
        // The topic extras are empty strings; in the main test the post's topic comes from the
        // chip tapped later.
        Intent intent = new Intent(LeopardApp.getInstance(), PublishDynamicActivity.class)
                .putExtra("source", PublishDynamicActivity.SOURCE_PUBLISHDYNAMIC_SQUARE)
                .putExtra("topicId", "").putExtra("topicName", "");
        return Robolectric.buildActivity(PublishDynamicActivity.class, intent).setup().get();
    }

    @Test
    public void pictureTextAndTopicArePublishedAndThePictureIsServedBack() throws Exception {
        PublishDynamicActivity publish = open();
        ViewGroup chips = publish.findViewById(R.id.fl_topic);
        // The page shows three hot-topic chips once the server has answered.
        ImSession.await("hot topics", () -> chips.getChildCount() == 3);

        RecyclerView media = publish.findViewById(R.id.rv_publish_dynamic);
        // The cell at position 1 of the media list opens the picker, which must be
        // ImagePickerActivity started for a result.
        ImSession.await("add cell", () -> media.findViewHolderForAdapterPosition(1) != null);
        media.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // These fixed bytes become the picked file, and the same array is compared later with what
        // the server serves back.
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        // The picker's result is handed back under RESULT_KEY as a one-item ImageBean list.
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImagePickerActivity.RESULT_KEY, pickedPicture(publish, picture)));

        ((EditText) publish.findViewById(R.id.et_content_publish_dynamic)).setText("周末去吃了火锅");
        // The second chip is tapped, and the stored post is expected to carry topic id 2.
        chips.getChildAt(1).performClick();
        publish.findViewById(R.id.tv_publish).performClick();
        // Publishing first starts PhoneMarkActivity for a result, because this account has no
        // phone number. Returning RESULT_OK with no data lets the upload go ahead.
        ShadowActivity.IntentForResult phoneMark = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(PhoneMarkActivity.class.getName(), phoneMark.intent.getComponent().getClassName());
        shadowOf(publish).receiveResult(phoneMark.intent, Activity.RESULT_OK, null);

        // Polls under the store lock until the server holds a post.
        ImSession.await("post kept", () -> {
            synchronized (session.server.store()) {
                return !SquareRoutes.of(session.server).posts.isEmpty();
            }
        });
        SquareRoutes.Post post = SquareRoutes.of(session.server).posts.get(0);
        assertEquals(me.userId, post.userId);
        assertEquals("周末去吃了火锅", post.content);
        assertEquals(2, post.topicId);
        assertEquals(1, post.files.size());
        // The stored file's fileUrl is fetched with a plain OkHttp client, and the body must equal
        // the picked bytes exactly.
        String url = post.files.get(0).getString("fileUrl");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(picture, response.body().bytes());
        }
        // The page finishes on its own after a successful publish.
        ImSession.await("page closed", publish::isFinishing);
    }

    @Test
    public void hotTopicsKeptForTheDayKeepTheirNames() throws Exception {
        // Topic 6 and one post under it are added before the page opens, under the store lock.
        synchronized (session.server.store()) {
            // The name holds ';' and ',' so that the kept copy has to bring it back whole, as the
            // chip text check shows.
            SquareRoutes.of(session.server).addTopic(6, "早餐;午餐,晚餐", "三餐吃什么", 0);
            SquareRoutes.of(session.server).addPost(me, "今天的早餐", 6);
        }
        ViewGroup chips = open().findViewById(R.id.fl_topic);
        ImSession.await("hot topics", () -> chips.getChildCount() == 3);
        // the same day the page shows the topics it kept instead of asking again
        ViewGroup again = open().findViewById(R.id.fl_topic);
        ImSession.await("kept topics", () -> again.getChildCount() == 3);
        // The first chip's text is the topic name wrapped in '#'.
        assertEquals("#早餐;午餐,晚餐#", ((TextView) ((ViewGroup) again.getChildAt(0)).getChildAt(0)).getText().toString());
        // A single /dynamic/getTopicHot call across both openings shows the second opening used
        // the kept list.
        assertEquals(1, session.server.calls().stream().filter("/dynamic/getTopicHot"::equals).count());
    }

    @Test
    public void withoutAPictureNothingIsSent() throws Exception {
        PublishDynamicActivity publish = open();
        ((EditText) publish.findViewById(R.id.et_content_publish_dynamic)).setText("只有文字");
        // Publishing without a picture must show the upload-a-photo toast.
        publish.findViewById(R.id.tv_publish).performClick();
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        // Waiting for /dynamic/initDynamicPush gives the page's other requests time to happen
        // before asserting /dynamic/publishDynamic never came and the page stayed open.
        ImSession.awaitPassingTime("other calls done", () -> session.server.calls().contains("/dynamic/initDynamicPush"));
        assertFalse(session.server.calls().contains("/dynamic/publishDynamic"));
        assertFalse(publish.isFinishing());
    }

    /**
     * Writes the bytes to picked.jpg in the activity's cache directory. It then builds one
     * image-type ImageBean whose path, image path and thumbnail path all point at that file, with
     * the file's length as its size.
     */
    private static ArrayList<ImageBean> pickedPicture(Activity activity, byte[] bytes) throws Exception {
        File file = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        ImageBean bean = new ImageBean();
        bean.setType(ImageBean.TYPE_IMAGE);
        bean.setPath(file.getPath());
        bean.setImagePath(file.getPath());
        bean.setThumbnailPath(file.getPath());
        bean.setSize(file.length());
        ArrayList<ImageBean> list = new ArrayList<>();
        list.add(bean);
        assertTrue(file.exists());
        return list;
    }
}
