/*
 * Runs the settings and profile screens against the server held by an ImSession with a signed-in
 * account, then checks the result both on screen and in the server's store. Each test builds an
 * activity with Robolectric, clicks its views, waits with ImSession's await helpers for network
 * answers or started activities, and then reads the account under the store's lock. Pickers and
 * the image picker are handled by taking the started intent and building the next activity from
 * it, or by feeding back a result. The helpers pickFirstTwo and texts share the flow-layout
 * structure that the tag and interest pickers use.
 */
package com.yy.leopard.business.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.yjmandroid.imagepicker.data.ImageBean;
import com.yy.leopard.R;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.setting.dialog.HeightSelectDialog;
import com.yy.leopard.business.user.activity.ForgetToResetPwdActivity;
import com.yy.leopard.business.user.activity.InputPhoneActivity;
import com.yy.leopard.business.user.activity.InputPhoneCodeActivity;
import com.yy.leopard.business.user.activity.SplashActivity;
import com.yy.leopard.config.AppConfig;
import com.yy.leopard.socketio.IMConnect;
import com.yy.leopard.socketio.ImSession;
import com.yy.leopard.widget.dialog.ContentTwoButtonDialog;
import com.yy.leopard.widget.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Json;
import standin.Store;

/**
 * Jobs 21 and 22 against the stand-in server: the profile edit page shows and saves the profile,
 * its tags and interests, and shows the about-me answers; a new avatar is uploaded; the settings
 * page opens the user agreement with its JS bridge and changes the password with the phone code.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    private ImSession session;
    /**
     * The signed-in server account; tests mutate it only inside synchronized blocks on the store.
     */
    private Store.Account account;

    @Before
    public void setUp() {
        session = new ImSession();
        account = session.account(1, "小美", "");
        session.signIn(account);
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void profileIsShownAndAPickedHeightIsSaved() throws Exception {
        SettingUserInfoActivity page = Robolectric.buildActivity(SettingUserInfoActivity.class).setup().get();
        TextView nickname = page.findViewById(R.id.tv_nickname);
        // Waits until the server has seen the profile request before the nickname is read.
        ImSession.awaitPassingTime("profile", () -> session.server.calls().contains("/setting/getUserSettingInfor"));
        assertEquals("小美", nickname.getText().toString());

        page.findViewById(R.id.rl_setting_height).performClick();
        // The height dialog is a fragment that gets its view some time after the click, so this
        // waits for a HeightSelectDialog that has a view, not just one that has been added.
        ImSession.awaitPassingTime("height dialog", () -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof HeightSelectDialog && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof HeightSelectDialog) {
                // Confirms without scrolling, so the dialog's initial selection is saved; the test
                // expects that selection to be 170 cm.
                f.getView().findViewById(R.id.tv_confirm).performClick();
            }
        }
        // The row shows the value with a cm suffix: 170 is displayed as 170cm once the save has
        // gone through.
        ImSession.awaitPassingTime("height saved", () -> "170cm".equals(((TextView) page.findViewById(R.id.tv_height)).getText().toString()));
        synchronized (session.server.store()) {
            assertEquals(170, account.height);
        }
    }

    @Test
    public void aPickedImageBecomesTheAvatar() throws Exception {
        SettingUploadHeadActivity page = Robolectric.buildActivity(SettingUploadHeadActivity.class).setup().get();
        page.findViewById(R.id.btn_pick).performClick();
        // The pick button starts the image picker for a result; its intent is needed to deliver
        // the result back.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real 8x8 PNG so the page has a readable file to upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageBean bean = new ImageBean();
        bean.setPath(image.getPath());
        ArrayList<ImageBean> beans = new ArrayList<>();
        beans.add(bean);
        // The picked images are returned under the "ImageBeans" extra as an ArrayList of
        // ImageBean, the form the page reads.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImageBeans", beans));

        // The page finishing marks the end of the upload.
        ImSession.awaitPassingTime("avatar uploaded", page::isFinishing);
        synchronized (session.server.store()) {
            // The server stores the uploaded file under its /files/ path, and the local user
            // helper must report the same icon URL.
            assertTrue(account.userIcon.startsWith(session.server.baseUrl() + "/files/"));
            assertEquals(account.userIcon, UserUtil.getUserHeadIcon());
        }
    }

    @Test
    public void settingsOpenTheUserAgreementWithTheServicePhones() throws Exception {
        // Clearing the agreement URL first makes the wait below depend on SplashActivity fetching
        // it again in this test.
        AppConfig.settingRegUrl = null;
        Robolectric.buildActivity(SplashActivity.class).setup();
        ImSession.awaitPassingTime("agreement urls", () -> AppConfig.settingRegUrl != null);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Clicking the agreement row starts the agreement activity; it is then built from that
        // exact intent.
        settings.findViewById(R.id.rl_setting_user_protocol).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        SettingUserProtocolActivity agreement = Robolectric.buildActivity(SettingUserProtocolActivity.class, next).setup().get();

        WebView webView = agreement.findViewById(R.id.regist_protocol_webview);
        assertEquals(session.server.baseUrl() + "/h5/static/userAgreement.html", shadowOf(webView).getLastLoadedUrl());
        // The agreement page registers its bridge under the name "Android"; getTelephone returns a
        // JSON string whose customerTelephone field must match the server's value.
        Object bridge = shadowOf(webView).getJavascriptInterface("Android");
        Method getTelephone = bridge.getClass().getDeclaredMethod("getTelephone");
        getTelephone.setAccessible(true);
        assertEquals("400-000-0000", JSON.parseObject((String) getTelephone.invoke(bridge)).getString("customerTelephone"));
    }

    @Test
    public void loggingOutTakesTheDeviceOfflineAndStopsThePolling() throws Exception {
        // Starts the IM service and socket so that logging out has a live connection and a polling
        // alarm to remove.
        IMConnect.startImService();
        IMConnect.connect();
        ImSession.await("socket online", () -> session.server.hub().isOnline(account.userId));
        // The polling alarm is set ten seconds after the IM start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_setting_loginout).performClick();
        // Runs pending main-thread work so the logout confirmation dialog is added before the find
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the two-button dialog is what actually logs out.
        ImSession.find(settings.getSupportFragmentManager(), ContentTwoButtonDialog.class).getView().findViewById(R.id.tv_confirm).performClick();

        // The hub's online flag is the server's view of the socket; it must drop after logout.
        ImSession.await("socket offline", () -> !session.server.hub().isOnline(account.userId));
        AlarmManager alarmManager = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
        // No alarm may remain scheduled, which shows the polling alarm set after the IM start was
        // cancelled.
        assertNull(shadowOf(alarmManager).getNextScheduledAlarm());
    }

    @Test
    public void checkingForUpdatesShowsTheServersNewerRelease() throws Exception {
        synchronized (session.server.store()) {
            // Seeds an upgrade entry whose content text the check-for-updates dialog must show
            // verbatim.
            session.server.store().upgrade = Json.of("content", "新版本 2.0：聊天更流畅");
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_setting_upgrade).performClick();
        ImSession.awaitPassingTime("release dialog", () -> ImSession.find(settings.getSupportFragmentManager(), ContentTwoButtonDialog.class) != null);
        ContentTwoButtonDialog dialog = ImSession.find(settings.getSupportFragmentManager(), ContentTwoButtonDialog.class);
        assertEquals("新版本 2.0：聊天更流畅", ((TextView) dialog.getView().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void pickedTagsAndInterestsAreSavedAndShownWithTheAboutMeAnswers() throws Exception {
        synchronized (session.server.store()) {
            // Seeds one about-me answer, shown later as a title:content row.
            account.aboutMe.put("周末的我", "爬山和看电影");
        }
        SettingUserInfoActivity page = Robolectric.buildActivity(SettingUserInfoActivity.class).setup().get();
        TextView percent = page.findViewById(R.id.tv_complete_percent);
        // The completion figure ends with % only once the profile has loaded; its text is kept to
        // compare after the saves.
        ImSession.awaitPassingTime("profile", () -> percent.getText().toString().endsWith("%"));
        String before = percent.getText().toString();
        List<String> tags = pickFirstTwo(page, R.id.rl_setting_tag, SettingTagActivity.class);
        List<String> interests = pickFirstTwo(page, R.id.rl_setting_interest, SettingInterestActivity.class);

        // A second instance reads everything back from the server, so what it shows proves the
        // saves, not the first page's local state.
        SettingUserInfoActivity again = Robolectric.buildActivity(SettingUserInfoActivity.class).setup().get();
        // texts() gives the shown names in order; they must equal the two picked in each picker.
        ImSession.awaitPassingTime("tags read back", () -> texts(again.findViewById(R.id.flowlayout_tag)).equals(tags));
        assertEquals(interests, texts(again.findViewById(R.id.flowlayout_interest)));
        // Saving tags and interests must change the completion figure.
        assertNotEquals(before, ((TextView) again.findViewById(R.id.tv_complete_percent)).getText().toString());
        // opened again, the picker shows my picks, and saving untouched keeps them
        again.findViewById(R.id.rl_setting_tag).performClick();
        Activity pick = Robolectric.buildActivity(SettingTagActivity.class, shadowOf(again).getNextStartedActivityForResult().intent).setup().get();
        TagFlowLayout list = pick.findViewById(R.id.flowlayout);
        // Waits until the picker has more than two entries and the first is checked, so loading
        // and marking the saved picks have both happened.
        ImSession.awaitPassingTime("picks shown", () -> list.getChildCount() > 2 && ((Checkable) list.getChildAt(0)).isChecked());
        assertTrue(((Checkable) list.getChildAt(1)).isChecked());
        assertFalse(((Checkable) list.getChildAt(2)).isChecked());
        // Saving without touching anything must leave the server with the same picks.
        pick.findViewById(R.id.btn_save).performClick();
        ImSession.awaitPassingTime("saved", pick::isFinishing);
        synchronized (session.server.store()) {
            // The first two entries carry ids 1 and 2, so the saved list is [1, 2].
            assertEquals(Arrays.asList(1, 2), account.tagIds);
        }
        RecyclerView aboutMe = again.findViewById(R.id.recycler_about_me);
        ImSession.awaitPassingTime("about me", () -> aboutMe.getChildCount() > 0);
        List<String> answers = new ArrayList<>();
        // Builds "title:content" strings from each visible row so the seeded answer can be looked
        // up.
        for (int i = 0; i < aboutMe.getChildCount(); i++) {
            answers.add(((TextView) aboutMe.getChildAt(i).findViewById(R.id.tv_title)).getText() + ":"
                    + ((TextView) aboutMe.getChildAt(i).findViewById(R.id.tv_content)).getText());
        }
        assertTrue(answers.toString(), answers.contains("周末的我:爬山和看电影"));
    }

    /** Opens the picker from the row, picks its first two entries and saves; returns their names. */
    private List<String> pickFirstTwo(SettingUserInfoActivity page, int row, Class<? extends Activity> picker) throws Exception {
        page.findViewById(row).performClick();
        // The row starts its picker for a result; the picker activity is built from that intent.
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        Activity pick = Robolectric.buildActivity(picker, intent).setup().get();
        TagFlowLayout list = pick.findViewById(R.id.flowlayout);
        // More than two entries are required so clicking entries 0 and 1 leaves at least one
        // unpicked.
        ImSession.awaitPassingTime("choices", () -> list.getChildCount() > 2);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        pick.findViewById(R.id.btn_save).performClick();
        ImSession.awaitPassingTime("saved", pick::isFinishing);
        // Read after saving from the picker that was just used; the first two names are the ones
        // clicked.
        return texts(list).subList(0, 2);
    }

    private static List<String> texts(TagFlowLayout layout) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Each flow-layout child is a ViewGroup whose first child is the TextView with the
            // entry's name; any other layout fails with a ClassCastException.
            texts.add(((TextView) ((android.view.ViewGroup) layout.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return texts;
    }

    @Test
    public void settingsChangeThePasswordWithThePhoneCode() throws Exception {
        synchronized (session.server.store()) {
            // Binds a phone to the account so the code sent to that number can reset its password.
            session.server.store().bindPhone(account, "13800138003");
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_setting_password).performClick();
        // awaitStarted waits for the intent that started the phone page; each step of the flow is
        // built from its own intent in turn.
        InputPhoneActivity phone = Robolectric.buildActivity(InputPhoneActivity.class, ImSession.awaitStarted(InputPhoneActivity.class)).setup().get();
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800138003");
        phone.findViewById(R.id.btn_next).performClick();
        // No button is pressed on the code page: entering the server's last code for the number is
        // expected to move on to the reset page by itself.
        InputPhoneCodeActivity code = Robolectric.buildActivity(InputPhoneCodeActivity.class, ImSession.awaitStarted(InputPhoneCodeActivity.class)).setup().get();
        ((EditText) code.findViewById(R.id.et_code)).setText(session.server.lastCode("13800138003"));
        ForgetToResetPwdActivity reset = Robolectric.buildActivity(ForgetToResetPwdActivity.class, ImSession.awaitStarted(ForgetToResetPwdActivity.class)).setup().get();
        ((EditText) reset.findViewById(R.id.et_password)).setText("changed88");
        reset.findViewById(R.id.btn_confirm).performClick();
        ImSession.awaitPassingTime("password changed", reset::isFinishing);
        synchronized (session.server.store()) {
            // The new password is checked in the server's store, not on screen.
            assertEquals("changed88", account.password);
        }
    }
}
