/*
 * Exercises content screens of the space module against an ImSession's server with a signed-in
 * man, checking both screens and server state. Tests seed data either by creating accounts, by
 * posting straight to a server route with OkHttp, or through the store and SpaceRoutes under the
 * store's lock, then build activities and click their views. The picked() helper gives the image
 * picker result that the report and collect-task tests feed back through receiveResult. The
 * greeting tests set the global animator scale to zero first and set it back to one at the end.
 */
package com.yy.leopard.business.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.yjmandroid.imagepicker.data.ImageBean;
import com.yy.leopard.R;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.business.space.activity.RecommendedUserActivity;
import com.yy.leopard.business.space.activity.RecommendedUserDialogActivity;
import com.yy.leopard.business.space.activity.ReportActivity;
import com.yy.leopard.business.space.activity.UpMaterialActivity;
import com.yy.leopard.business.space.activity.VideoCentreActivity;
import com.yy.leopard.business.space.dialog.NewUserOneVsOnDialog;
import com.yy.leopard.business.space.dialog.NewUserRecommendDialog;
import com.yy.leopard.db.AppDatabase;
import com.yy.leopard.socketio.ImSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.SpaceRoutes;
import standin.Store;

/**
 * Jobs 27-30 against the stand-in server: the video centre, greeting recommended users (and the
 * new-user guide: greeting from its dialog, then the 1v1 guide), reporting a user and handing in
 * pictures for a collect task, which then show on my space page.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {
    private ImSession session;
    /**
     * The signed-in user; accounts made later in a test are the people he sees, greets or reports.
     */
    private Store.Account me;

    @Before
    public void setUp() {
        session = new ImSession();
        me = session.account(0, "阿明", "");
        session.signIn(me);
    }

    @After
    public void tearDown() {
        session.close();
    }

    /** A picked picture, as the picker hands it back. */
    private static Intent picked() throws Exception {
        // Each call rewrites the same cache file with the PNG bytes from SpaceJobsTest.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(SpaceJobsTest.png());
        }
        ImageBean bean = new ImageBean();
        bean.setPath(file.getPath());
        // Both path fields and the image type are set on the bean, so the reading page finds a
        // file path whichever field it reads.
        bean.setImagePath(file.getPath());
        bean.setType(ImageBean.TYPE_IMAGE);
        ArrayList<ImageBean> beans = new ArrayList<>();
        beans.add(bean);
        return new Intent().putParcelableArrayListExtra("ImageBeans", beans);
    }

    @Test
    public void videoCentreShowsVideosOfTheOtherSexAndOpensTheirSpace() throws Exception {
        Store.Account her = session.account(1, "小美", "");
        // Posts a dynamic for her straight to the server with a 64-byte mp4 part and a PNG part,
        // so the video centre has something to list.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("content", "跳舞").addFormDataPart("fileType", "3")
                .addFormDataPart("file", "v.mp4", RequestBody.create(MediaType.parse("video/mp4"), new byte[64]))
                .addFormDataPart("file", "f.png", RequestBody.create(MediaType.parse("image/png"), SpaceJobsTest.png())).build();
        try (Response r = new OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(session.server.baseUrl() + "/dynamic/publishDynamic?token=" + her.token).post(body).build()).execute()) {
            // A status of 0 is what this test counts as accepted.
            assertEquals(0, JSON.parseObject(r.body().string()).getIntValue("status"));
        }
        VideoCentreActivity page = Robolectric.buildActivity(VideoCentreActivity.class,
                new Intent(LeopardApp.getInstance(), VideoCentreActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Waits until a row is bound, shown by a user-name view appearing.
        ImSession.awaitPassingTime("video", () -> list.findViewById(R.id.tv_user_name) != null);
        assertEquals("小美", ((TextView) list.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("跳舞", ((TextView) list.findViewById(R.id.tv_dynamic)).getText().toString());
        // Tapping the avatar must open that user's space, passing her id as the userid extra.
        list.findViewById(R.id.iv_user_icon).performClick();
        Intent space = shadowOf(page).getNextStartedActivity();
        assertEquals(OtherSpaceActivity.class.getName(), space.getComponent().getClassName());
        // getLongExtra falls back to 0, so a missing extra makes this assert fail.
        assertEquals(her.userId, space.getLongExtra("userid", 0));
    }

    @Test
    public void greetingRecommendedUsersSendsTheGreetings() throws Exception {
        Store.Account a = session.account(1, "小美", session.server.baseUrl() + "/files/a");
        Store.Account b = session.account(1, "小丽", session.server.baseUrl() + "/files/b");
        // animations off, as a device may have them: the match page behind animates avatars without end
        android.animation.ValueAnimator.setDurationScale(0);
        // the main screen a man reaches after registering shows him women to greet
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(LeopardApp.getInstance(), MainActivity.class)
                .putExtra("KEY_FROM", MainActivity.FROM_REGISTER)).setup().get();
        // The register entry point shows the recommend guide dialog; RecommendedUserActivity is
        // then expected to be started as well.
        ImSession.awaitPassingTime("guide", () -> ImSession.find(main.getSupportFragmentManager(), NewUserRecommendDialog.class) != null);
        Intent started = ImSession.awaitStarted(RecommendedUserActivity.class);
        RecommendedUserActivity page = Robolectric.buildActivity(RecommendedUserActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Exactly the two accounts created above are listed.
        ImSession.awaitPassingTime("users", () -> list.getChildCount() == 2);
        // every user starts selected, so 一键打招呼 starts enabled, here and on the dialog form
        assertTrue(page.findViewById(R.id.btn_say_hello).isEnabled());
        // The dialog-styled activity, built from a copy of the same intent with its class
        // switched, must also start with the button enabled.
        assertTrue(Robolectric.buildActivity(RecommendedUserDialogActivity.class, new Intent(started).setClass(
                LeopardApp.getInstance(), RecommendedUserDialogActivity.class)).setup().get().findViewById(R.id.btn_say_hello).isEnabled());
        // Clicking the second row deselects it; one user stays selected, so the button stays
        // enabled, and only the first gets a greeting.
        list.getChildAt(1).performClick();
        assertTrue(page.findViewById(R.id.btn_say_hello).isEnabled());
        SpaceJobsTest.afterClickInterval();
        // The greeting is sent in one go and the page finishes when done.
        page.findViewById(R.id.btn_say_hello).performClick();
        ImSession.awaitPassingTime("greeted", page::isFinishing);
        synchronized (session.server.store()) {
            // The undelivered counts show that one greeting went to the first user and none to the
            // deselected one.
            assertEquals(1, session.server.store().undelivered(a.userId).size());
            assertEquals(0, session.server.store().undelivered(b.userId).size());
        }
        // Restores the global animator scale set to zero at the start of this test.
        android.animation.ValueAnimator.setDurationScale(1);
    }

    @Test
    public void newUserGuideGreetsTheChosenWomenThenOffersA1v1() throws Exception {
        Store.Account a = session.account(1, "小美", session.server.baseUrl() + "/files/a");
        Store.Account b = session.account(1, "小丽", session.server.baseUrl() + "/files/b");
        android.animation.ValueAnimator.setDurationScale(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImSession.awaitPassingTime("guide", () -> ImSession.find(main.getSupportFragmentManager(), NewUserRecommendDialog.class) != null);
        View guide = ImSession.find(main.getSupportFragmentManager(), NewUserRecommendDialog.class).getView();
        // Tapping the second icon deselects the second woman, so the confirm greets only the
        // first.
        guide.findViewById(R.id.iv_user_icon_select_two).performClick();
        guide.findViewById(R.id.btn_confirm).performClick();
        // Waits until the local database holds an inbox row for me and the first woman, with both
        // ids passed as strings.
        ImSession.awaitPassingTime("greeting kept", () -> AppDatabase.getmInstance().messageInboxDao().getInbox(me.userId + "", a.userId + "") != null);
        // Confirming dismisses the guide.
        assertNull(ImSession.find(main.getSupportFragmentManager(), NewUserRecommendDialog.class));
        synchronized (session.server.store()) {
            assertEquals(1, session.server.store().undelivered(a.userId).size());
            assertEquals(0, session.server.store().undelivered(b.userId).size());
        }
        // once he has greeted, the main screen guides him to a 1v1; its button shows and closes it
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With a greeting already sent, a new main screen shows the 1v1 guide in place of the
        // recommend guide.
        ImSession.awaitPassingTime("1v1 guide", () -> ImSession.find(again.getSupportFragmentManager(), NewUserOneVsOnDialog.class) != null);
        ImageView button = ImSession.find(again.getSupportFragmentManager(), NewUserOneVsOnDialog.class).getView().findViewById(R.id.iv_dialog_btn);
        // The button's image arrives asynchronously; the click waits until a bitmap is set.
        ImSession.awaitPassingTime("button shown", () -> button.getDrawable() instanceof BitmapDrawable);
        button.performClick();
        ImSession.awaitPassingTime("1v1 guide closed", () -> ImSession.find(again.getSupportFragmentManager(), NewUserOneVsOnDialog.class) == null);
        // the guide restored with a recreated screen has lost its listener; its button still closes it
        ActivityController<MainActivity> third = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the 1v1 guide on a third main screen before that screen is recreated.
        ImSession.awaitPassingTime("1v1 guide again", () -> ImSession.find(third.get().getSupportFragmentManager(), NewUserOneVsOnDialog.class) != null);
        // recreate destroys and rebuilds the activity; the fragment manager restores the dialog,
        // so it is looked up again in the new instance.
        third.recreate();
        NewUserOneVsOnDialog restored = ImSession.find(third.get().getSupportFragmentManager(), NewUserOneVsOnDialog.class);
        restored.getView().findViewById(R.id.iv_dialog_btn).performClick();
        // isAdded turns false once the restored dialog is dismissed.
        ImSession.awaitPassingTime("restored guide closed", () -> !restored.isAdded());
        android.animation.ValueAnimator.setDurationScale(1);
    }

    @Test
    public void reportWithAScreenshotIsSent() throws Exception {
        Store.Account her = session.account(1, "小美", "");
        ReportActivity page = Robolectric.buildActivity(ReportActivity.class, new Intent(LeopardApp.getInstance(),
                ReportActivity.class).putExtra("targetId", String.valueOf(her.userId)).putExtra("source", 1)).setup().get();
        RecyclerView reasons = page.findViewById(R.id.recycler_view);
        // Waits for the reason list to load from the server before picking the first reason.
        ImSession.awaitPassingTime("reasons", () -> reasons.getChildCount() > 0);
        reasons.getChildAt(0).performClick();
        // A reason alone is not enough; submit stays disabled until a screenshot is added.
        assertTrue(!page.findViewById(R.id.tv_submit).isEnabled());
        page.findViewById(R.id.iv_add_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        // Feeds the picked image back as the picker's result.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, picked());
        assertTrue(page.findViewById(R.id.tv_submit).isEnabled());
        SpaceJobsTest.afterClickInterval();
        page.findViewById(R.id.tv_submit).performClick();
        ImSession.awaitPassingTime("reported", page::isFinishing);
        // The server's call log must include the report route.
        assertTrue(session.server.calls().contains("/feedback/report"));
    }

    @Test
    public void collectTaskHandsInThePickedPictures() throws Exception {
        UpMaterialActivity page = Robolectric.buildActivity(UpMaterialActivity.class, new Intent(LeopardApp.getInstance(),
                UpMaterialActivity.class).putExtra("type", UpMaterialActivity.TYPE_PHOTO).putExtra("taskId", 5L)).setup().get();
        RecyclerView grid = page.findViewById(R.id.recycler_view);
        // The first grid entry is the add entry, shown before any picture is picked.
        ImSession.awaitPassingTime("add entry", () -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, picked());
        // Uploading hands the picture in for the task given by the taskId extra, and the page
        // finishes when done.
        page.findViewById(R.id.btn_up_load).performClick();
        ImSession.awaitPassingTime("handed in", page::isFinishing);
        synchronized (session.server.store()) {
            // Task 5, passed as the taskId extra, must now be recorded as done for me.
            assertTrue(SpaceRoutes.of(session.server).user(me.userId).done.contains(5L));
        }
        MySpaceActivity space = Robolectric.buildActivity(MySpaceActivity.class,
                new Intent(LeopardApp.getInstance(), MySpaceActivity.class).putExtra("userid", me.userId)).setup().get();
        // My space now shows the showcase grid, and the upload prompt row must be gone.
        ImSession.awaitPassingTime("photo in the showcase", () -> space.findViewById(R.id.rv_wonderful_grid) != null);
        assertNull(space.findViewById(R.id.tv_upload_wonderful));
    }
}
