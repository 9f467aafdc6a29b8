/*
 * Robolectric tests that drive the real ChatActivity against the in-process server held by an
 * ImSession, checking what the server stores, what the local database keeps and which rows the
 * chat list shows. Each test creates two accounts, signs one in, and may load the server's
 * message-type settings and connect the socket before it opens the chat with the other account
 * through open. Server work and screen updates happen asynchronously, so every check polls with
 * ImSession.await, and every read or write of the server store is done inside a block synchronized
 * on that store. The helpers split the lookups: lastMessageTo reads the server store, conversation
 * reads the local database, and holder and firstHolder read the rows on screen.
 */
package com.yy.leopard.business.msg.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yy.leopard.R;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.friends.MessageInboxBean;
import com.yy.leopard.business.gift.ReceiveGiftDialog;
import com.yy.leopard.business.gift.ReceiveGiftGuideDialog;
import com.yy.leopard.business.msg.chat.holders.ChatItemGiftLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemGirlAskQaHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemMGQuestionRightHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemTextLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemTextRightHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemUserinfoCardHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemVoiceLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemVoiceRightHolder;
import com.yy.leopard.business.msg.chat.ui.ChatActivity;
import com.yy.leopard.business.msg.chat.ui.RolePlayingGuideDialog;
import com.yy.leopard.business.msg.constants.ViewStyle;
import com.yy.leopard.business.space.dialog.GetPointDialog;
import com.yy.leopard.business.user.model.SplashModel;
import com.yy.leopard.config.AppConfig;
import com.yy.leopard.config.ConfigMessageUtil;
import com.yy.leopard.config.SettingManager;
import com.yy.leopard.db.AppDatabase;
import com.yy.leopard.entities.MessageBean;
import com.yy.leopard.socketio.IMConnect;
import com.yy.leopard.socketio.ImSession;
import com.yy.leopard.socketio.ShadowMicrophone;
import com.yjmandroid.imagepicker.ImagePickerActivity;
import com.yjmandroid.imagepicker.data.ImageBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import standin.CardRoutes;
import standin.ChatRoutes;
import standin.ImRoutes;
import standin.Store;

/**
 * Job 10: the chat page sends a text that the other user receives, shows her reply as it arrives,
 * a man sees her profile card on top, a received gift shows as a gift row that, taken, shows its
 * points, the talk is still there when the page is opened again, picked pictures and a recorded
 * voice reach the other user and a received voice row shows while it plays. The interactive cards:
 * a man answers the letter of a woman who follows him and asks her the match game's question; in
 * role-play mode she thanks for a gift by voice, which the server stores and hears.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * Made fresh for each test in setUp and closed in tearDown; it owns the server, its store and
     * the accounts the tests create.
     */
    private ImSession session;

    @After
    public void tearDown() {
        // Closes the session that setUp created, so the next test starts with a new session of its
        // own.
        session.close();
    }

    @Before
    public void setUp() {
        session = new ImSession();
    }

    /**
     * Covers a text sent to her, her reply arriving, her profile card at the top of the list, and
     * the history still being there after the page is closed and opened again.
     */
    @Test
    public void sendsReceivesShowsCardAndKeepsHistory() throws Exception {
        Store.Account me = session.account(0, "阿明", "");
        Store.Account her = session.account(1, "小雨", "");
        her.cityName = "杭州";
        her.profession = "设计师";
        session.signIn(me);
        // The socket has to be online before the chat opens, because her reply comes back to this
        // user over it rather than as the answer to a request.
        IMConnect.connect();
        ImSession.await("socket online", () -> session.server.hub().isOnline(me.userId));

        // The controller is kept so the page can be taken through pause, stop and destroy before
        // it is reopened.
        ActivityController<ChatActivity> controller = open(her);
        ChatActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_chat_content)).setText("你好呀");
        activity.findViewById(R.id.send).performClick();

        ImSession.await("she gets it", () -> lastMessageTo(her.userId) != null);
        assertEquals("你好呀", lastMessageTo(her.userId).getString("msg"));
        // A send state of 0 in the local database is what the test counts as sent; index 0 is the
        // first and only message in the conversation at this point.
        ImSession.await("shown as sent", () -> holder(activity, ChatItemTextRightHolder.class, "你好呀") != null
                && conversation(me, her).get(0).getSendState() == 0);

        // Her reply is posted to the server's text route with her account, as her app would send
        // it, and msgTypeId 10001 marks it as an ordinary text.
        session.post(her, "/send/msg/text", "{\"toUserId\":" + me.userId + ",\"content\":\"在的\",\"msgTypeId\":10001}");
        ImSession.await("her reply shown", () -> holder(activity, ChatItemTextLeftHolder.class, "在的") != null);
        // Adapter position 0 has to hold the user info card, so her card sits above the messages
        // rather than among them.
        ImSession.await("her card on top", () -> firstHolder(activity) instanceof ChatItemUserinfoCardHolder);
        TextView info = firstHolder(activity).itemView.findViewById(R.id.tv_info);
        // Only the start and the end of the info line are checked; the text in between is not
        // asserted.
        assertTrue(info.getText().toString().startsWith("女 "));
        assertTrue(info.getText().toString().endsWith(" 双子座"));

        // The first page is fully destroyed before a new one is opened, so the rows the second
        // page finds can only have come from stored history.
        controller.pause().stop().destroy();
        ChatActivity again = open(her).get();
        ImSession.await("history kept", () -> holder(again, ChatItemTextRightHolder.class, "你好呀") != null
                && holder(again, ChatItemTextLeftHolder.class, "在的") != null);
    }

    /**
     * A message whose type the server settings map to the poker view style has to show as a plain
     * left text row carrying its content.
     */
    @Test
    public void aCardMessageShowsAsHerText() throws Exception {
        Store.Account me = session.account(0, "阿明", "");
        Store.Account her = session.account(1, "小雨", "");
        session.signIn(me);
        // The type is added before loadMessageTypes runs, so the app's reload of the settings
        // already includes 10900.
        synchronized (session.server.store()) {
            session.server.store().addMessageType("10900", ViewStyle.MSG_POKER);
        }
        loadMessageTypes();
        IMConnect.connect();
        ImSession.await("socket online", () -> session.server.hub().isOnline(me.userId));
        ChatActivity activity = open(her).get();
        session.post(her, "/send/msg/text", "{\"toUserId\":" + me.userId + ",\"content\":\"扑克\",\"msgTypeId\":10900}");
        ImSession.await("her card shown", () -> holder(activity, ChatItemTextLeftHolder.class, "扑克") != null);
    }

    /**
     * The signed-in account receives a gift from him, takes it, sends a thanks, and must then see
     * the points it earned.
     */
    @Test
    public void receivedGiftShowsAndTakingItShowsItsPoints() throws Exception {
        Store.Account me = session.account(1, "小雨", "");
        Store.Account him = session.account(0, "阿明", "");
        session.signIn(me);
        synchronized (session.server.store()) {
            // He is given 100 coins so the server accepts his gift; the status of 0 asserted below
            // confirms that it did.
            ImRoutes.of(session.server).coins.put(him.userId, 100);
        }
        loadMessageTypes();
        IMConnect.connect();
        ImSession.await("socket online", () -> session.server.hub().isOnline(me.userId));
        ChatActivity activity = open(him).get();

        // Gift 3 sent from source 1; its row is expected to read "送你一个玫瑰".
        JSONObject sent = session.post(him, "/gift/sendGift", "{\"toUserId\":" + me.userId + ",\"giftId\":3,\"source\":1}");
        assertEquals(0, sent.getIntValue("status"));
        ImSession.await("gift row shown", () -> holder(activity, ChatItemGiftLeftHolder.class, null) != null);
        ChatItemGiftLeftHolder gift = holder(activity, ChatItemGiftLeftHolder.class, null);
        assertEquals("送你一个玫瑰", ((TextView) gift.itemView.findViewById(R.id.tv_content)).getText().toString());

        // The size of the server's call log is recorded first, so only the calls made after the
        // click are looked at.
        int before = session.server.calls().size();
        gift.itemView.findViewById(R.id.receive_gift).performClick();
        // The test waits for the reply-config call and then only requires that the status call is
        // also among the later calls; the order of the two is not checked.
        ImSession.await("status and reply config asked", () -> session.server.calls().subList(before, session.server.calls().size())
                .contains("/gift/getGiftReplyConfig"));
        assertTrue(session.server.calls().subList(before, session.server.calls().size()).contains("/gift/getGiftStatus"));

        ImSession.await("thanks box", () -> ImSession.find(activity.getSupportFragmentManager(), ReceiveGiftDialog.class) != null);
        View box = ImSession.find(activity.getSupportFragmentManager(), ReceiveGiftDialog.class).getView();
        ((EditText) box.findViewById(R.id.et_reply)).setText("谢谢你的玫瑰");
        box.findViewById(R.id.tv_commit_text).performClick();
        // Committing the thanks starts an activity for a result, and the test answers it with
        // RESULT_OK so the flow can continue to the points step.
        ShadowActivity.IntentForResult phoneMark = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(phoneMark.intent, Activity.RESULT_OK, null);
        // The row is looked up again on each poll, because the list can rebind its rows while the
        // points are updated.
        ImSession.await("points shown", () -> "获得26积分".equals(((TextView) holder(activity, ChatItemGiftLeftHolder.class, null)
                .itemView.findViewById(R.id.tv_receive)).getText().toString()));
        ImSession.await("points dialog", () -> ImSession.find(activity.getSupportFragmentManager(), GetPointDialog.class) != null);
    }

    /**
     * ShadowMicrophone replaces the recorder, and the byte comparison at the end relies on the
     * recording being the bytes set in ShadowMicrophone.sound.
     */
    @Test
    @Config(shadows = ShadowMicrophone.class)
    public void picturesAndAVoiceAreStoredAndReachTheOtherUser() throws Exception {
        Store.Account me = session.account(0, "阿明", "");
        Store.Account her = session.account(1, "小雨", "");
        session.signIn(me);
        loadMessageTypes();
        ChatActivity activity = open(her).get();
        // The add button opens the panel that holds the image entry, and the image entry starts
        // the picker for a result.
        activity.findViewById(R.id.iv_chat_add).performClick();
        activity.findViewById(R.id.tv_chat_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Two small byte arrays of different lengths, so each uploaded file can be told apart when
        // it is compared.
        byte[][] pictures = {{(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9}, {(byte) 0xFF, (byte) 0xD8, 3, 4, 5, (byte) 0xFF, (byte) 0xD9}};
        ArrayList<ImageBean> picked = new ArrayList<>();
        for (int i = 0; i < pictures.length; i++) {
            File file = new File(activity.getCacheDir(), "picked" + i + ".jpg");
            Files.write(file.toPath(), pictures[i]);
            ImageBean bean = new ImageBean();
            bean.setPath(file.getPath());
            picked.add(bean);
        }
        // The picker's result is faked with the list of ImageBean paths under
        // ImagePickerActivity.RESULT_KEY, the same key the page reads the picked images from.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImagePickerActivity.RESULT_KEY, picked));

        // No socket is connected in this test; the messages only have to reach the send state of 0
        // in the local database.
        ImSession.await("both sent", () -> conversation(me, her).size() == 2
                && conversation(me, her).get(0).getSendState() == 0 && conversation(me, her).get(1).getSendState() == 0);
        List<JSONObject> received = new ArrayList<>();
        synchronized (session.server.store()) {
            // Image messages to her are collected in store order, and the loop below pairs
            // received message i with picture i.
            for (JSONObject m : session.server.store().messages) {
                if (String.valueOf(her.userId).equals(m.getString("toUser")) && ChatRoutes.TYPE_IMAGE.equals(m.getString("type"))) {
                    received.add(m);
                }
            }
        }
        assertEquals(2, received.size());
        for (int i = 0; i < pictures.length; i++) {
            // The picture's URL is in the message's ext JSON, and downloading it must return
            // exactly the bytes that were picked.
            String url = JSONObject.parseObject(received.get(i).getString("ext")).getString("url");
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                assertArrayEquals(pictures[i], response.body().bytes());
            }
        }

        // a voice recorded by holding the record button
        ShadowMicrophone.sound = "#!AMR voice".getBytes(StandardCharsets.UTF_8);
        // The voice button switches the input so that the record button can be pressed.
        activity.findViewById(R.id.iv_chat_voice).performClick();
        View record = activity.findViewById(R.id.tv_chat_record);
        // The main looper is advanced by 1500 ms between the down and up events, and the event
        // times of 0 and 1500 match that, so the recording is held for 1.5 s.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 0, 0, 0));
        // The voice is the third message, after the two pictures.
        ImSession.await("voice sent", () -> conversation(me, her).size() == 3 && conversation(me, her).get(2).getSendState() == 0);
        JSONObject voice = lastMessageTo(her.userId);
        assertEquals(ChatRoutes.TYPE_VOICE, voice.getString("type"));
        String url = JSONObject.parseObject(voice.getString("ext")).getString("url");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(ShadowMicrophone.sound, response.body().bytes());
        }
    }

    @Test
    public void aReceivedVoiceShowsWhileItPlays() throws Exception {
        Store.Account me = session.account(0, "阿明", "");
        Store.Account her = session.account(1, "小雨", "");
        session.signIn(me);
        loadMessageTypes();
        IMConnect.connect();
        ImSession.await("socket online", () -> session.server.hub().isOnline(me.userId));
        ChatActivity activity = open(her).get();

        // Her app sends a recorded voice.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("toUserId", String.valueOf(me.userId)).addFormDataPart("voiceTime", "3")
                .addFormDataPart("voice", "v.amr", RequestBody.create(MediaType.parse("audio/*"), new byte[]{'#', '!', 'A', 'M', 'R'})).build();
        // The voice is uploaded as a multipart form to her voice route with her token, the way her
        // app would send it.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(session.server.baseUrl() + "/send/msg/voice?token=" + her.token).post(body).build()).execute()) {
            String url = JSONObject.parseObject(response.body().string()).getString("url");
            // ShadowMediaPlayer needs media info registered for the URL, here a 3000 ms duration
            // and no preparation delay, so that playing it in the test can start.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        ImSession.await("voice row", () -> holder(activity, ChatItemVoiceLeftHolder.class, null) != null);
        // Tapping the time label starts playback, and the running AnimationDrawable background is
        // what the next check takes as playing.
        holder(activity, ChatItemVoiceLeftHolder.class, null).itemView.findViewById(R.id.tv_voice_time).performClick();
        ImSession.await("shown playing", () -> ((AnimationDrawable) holder(activity, ChatItemVoiceLeftHolder.class, null)
                .itemView.findViewById(R.id.iv_voice_anim).getBackground()).isRunning());
    }

    /** The message types (gift, picture, voice among them) come from the server's settings, as at the app's start. */
    private static void loadMessageTypes() throws Exception {
        // loadData starts the settings request; each poll reloads ConfigMessageUtil and stops once
        // the gift type maps to the gift view style, which only holds after the server's settings
        // have been applied.
        SettingManager.getInstance().loadData();
        ImSession.await("message types known", () -> {
            ConfigMessageUtil.reload();
            return ViewStyle.MSG_GIFT.equals(ConfigMessageUtil.MessageType(ImRoutes.TYPE_GIFT).getViewStyle());
        });
    }

    /**
     * Sending to a user id the server has no account for is refused, so the message is marked with
     * send state 3 and the toast shows the server's message.
     */
    @Test
    public void aRefusedTextIsMarkedFailedWithTheServersMessage() throws Exception {
        Store.Account me = session.account(0, "阿明", "");
        session.signIn(me);
        Store.Account gone = new Store.Account();
        // An id that no session account was created with, so the server does not know this user.
        gone.userId = 99999999L;
        gone.nickName = "已注销";
        gone.userIcon = "";
        ChatActivity activity = open(gone).get();
        ((EditText) activity.findViewById(R.id.et_chat_content)).setText("还在吗");
        activity.findViewById(R.id.send).performClick();

        ImSession.await("marked failed", () -> !conversation(me, gone).isEmpty() && conversation(me, gone).get(0).getSendState() == 3);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        // The failed message still shows as a sent row with its text.
        ImSession.await("row shows it", () -> holder(activity, ChatItemTextRightHolder.class, "还在吗") != null);
    }

    /**
     * Her follow produces a question letter in the conversation; the man answers it, and then
     * sends her the match game's question from the entry that appears.
     */
    @Test
    public void heAnswersTheLetterOfAWomanWhoFollowsHimAndAsksHerTheMatchGamesQuestion() throws Exception {
        Store.Account me = session.account(0, "阿明", "");
        Store.Account her = session.account(1, "小雨", "");
        session.signIn(me);
        // The girl-ask-QA type has to be known before her letter arrives, or it would not map to
        // its card style.
        startWith(CardRoutes.TYPE_GIRL_ASK_QA);
        IMConnect.connect();
        ImSession.await("socket online", () -> session.server.hub().isOnline(me.userId));
        session.post(her, "/relationship/follow", "{\"toUserId\":" + me.userId + "}");
        // The letter is waited for in the local database before the page opens, so the page loads
        // it from storage.
        ImSession.await("her letter kept", () -> !conversation(me, her).isEmpty());
        ChatActivity activity = open(her).get();

        ImSession.await("her letter shown", () -> holder(activity, ChatItemGirlAskQaHolder.class, null) != null);
        View letter = holder(activity, ChatItemGirlAskQaHolder.class, null).itemView;
        assertEquals("周末你一般喜欢怎么过？", ((TextView) letter.findViewById(R.id.tv_question)).getText().toString());
        // Child 1 is the second answer, the one whose text "出去运动" has to reach her as a message.
        RecyclerView answers = letter.findViewById(R.id.rv_answers);
        answers.getChildAt(1).findViewById(R.id.tv_answer).performClick();
        ImSession.await("she gets my answer", () -> lastMessageTo(her.userId) != null && "出去运动".equals(lastMessageTo(her.userId).getString("msg")));
        ImSession.await("my answer shown", () -> holder(activity, ChatItemTextRightHolder.class, "出去运动") != null);

        // The match-girl entry only becomes visible after the answer, so the test waits for it
        // before clicking it.
        ImSession.await("game offered", () -> activity.findViewById(R.id.tv_chat_match_girl).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.tv_chat_match_girl).performClick();
        ImSession.await("she gets the question", () -> CardRoutes.TYPE_MG_QUESTION.equals(lastMessageTo(her.userId).getString("type")));
        // The question text is whatever the server stored, and the shown right-side question row
        // must carry the same text.
        String question = lastMessageTo(her.userId).getString("msg");
        ImSession.await("question shown", () -> holder(activity, ChatItemMGQuestionRightHolder.class, question) != null);
    }

    /**
     * In role play mode she receives a gift, goes through the first-gift guide and thanks him by
     * voice; the server must store the voice and recognize the spoken text.
     */
    @Test
    @Config(shadows = ShadowMicrophone.class)
    public void sheSwitchesToRolePlayAndThanksForAGiftByVoiceThatTheServerHears() throws Exception {
        Store.Account me = session.account(1, "小雨", "");
        Store.Account him = session.account(0, "阿明", "");
        session.signIn(me);
        synchronized (session.server.store()) {
            ImRoutes.of(session.server).coins.put(him.userId, 100);
        }
        startWith(ImRoutes.TYPE_GIFT);
        IMConnect.connect();
        ImSession.await("socket online", () -> session.server.hub().isOnline(me.userId));
        ChatActivity activity = open(him).get();
        // she switches to role play from the guide the chat shows her
        ImSession.await("role-play guide", () -> ImSession.find(activity.getSupportFragmentManager(), RolePlayingGuideDialog.class) != null);
        // Clicking the guide's root view is what switches role play on, and the test waits for
        // UserUtil to report role play mode.
        ImSession.find(activity.getSupportFragmentManager(), RolePlayingGuideDialog.class).getView().performClick();
        ImSession.await("role play on", UserUtil::isRolePlayMode);
        session.post(him, "/gift/sendGift", "{\"toUserId\":" + me.userId + ",\"giftId\":3,\"source\":1}");
        ImSession.await("gift row shown", () -> holder(activity, ChatItemGiftLeftHolder.class, null) != null);
        holder(activity, ChatItemGiftLeftHolder.class, null).itemView.findViewById(R.id.receive_gift).performClick();
        ImSession.await("first-gift guide", () -> ImSession.find(activity.getSupportFragmentManager(), ReceiveGiftGuideDialog.class) != null);
        ImSession.find(activity.getSupportFragmentManager(), ReceiveGiftGuideDialog.class).getView().findViewById(R.id.tv_guide_ok).performClick();
        ImSession.await("thanks by voice asked", () -> ImSession.find(activity.getSupportFragmentManager(), ReceiveGiftDialog.class) != null);
        View record = ImSession.find(activity.getSupportFragmentManager(), ReceiveGiftDialog.class).getView().findViewById(R.id.tv_record);

        ShadowMicrophone.sound = "谢谢你的玫瑰".getBytes(StandardCharsets.UTF_8);
        synchronized (session.server.store()) {
            // The recorded bytes are registered with the server as speech for the text, so the
            // server can return that text for the uploaded voice.
            session.server.store().registerSpeech(ShadowMicrophone.sound, "谢谢你的玫瑰");
        }
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ImSession.await("recording", () -> true);
        // Unlike the looper-driven recording in the picture test, this one waits 2.1 s of real
        // time between the down and up events, and the event times match that.
        Thread.sleep(2100);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 2100, MotionEvent.ACTION_UP, 0, 0, 0));

        ImSession.await("he gets the voice", () -> lastMessageTo(him.userId) != null && ChatRoutes.TYPE_VOICE.equals(lastMessageTo(him.userId).getString("type")));
        String url = JSONObject.parseObject(lastMessageTo(him.userId).getString("ext")).getString("url");
        synchronized (session.server.store()) {
            // The stored file is looked up by the last path segment of the voice URL, and its
            // bytes must equal the recorded sound.
            assertTrue(Arrays.equals(ShadowMicrophone.sound, session.server.store().file(url.substring(url.lastIndexOf('/') + 1)).bytes));
        }
        ImSession.await("my voice shown", () -> holder(activity, ChatItemVoiceRightHolder.class, null) != null);
        // The thanks event has to carry the text the server recognized in the voice.
        ImSession.await("heard as said", () -> heardInThanks("谢谢你的玫瑰"));
    }

    /** As the app's start does: the server's settings (its message types) and configuration. */
    private static void startWith(String messageType) throws Exception {
        new SplashModel().appConfig();
        ImSession.await("start loaded", () -> {
            ConfigMessageUtil.reload();
            return AppConfig.isManNeedPhoneMark == 0
                    && !ViewStyle.MSG_TEXT.equals(ConfigMessageUtil.MessageType(messageType).getViewStyle());
        });
    }

    /** Whether the thanks the app reported used the text the server heard in the voice. */
    private boolean heardInThanks(String text) {
        synchronized (session.server.store()) {
            for (JSONObject e : session.server.store().events) {
                if ("xqFemaleReceiveGiftInfo".equals(e.getString("event")) && text.equals(e.getJSONObject("params").getString("content"))) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Starts ChatActivity with the other user wrapped in a MessageInboxBean under "MSG", using the
     * user id as a string; setup takes the activity through creation to resumed.
     */
    private ActivityController<ChatActivity> open(Store.Account other) {
        Intent intent = new Intent(LeopardApp.getInstance(), ChatActivity.class)
                .putExtra("MSG", new MessageInboxBean(other.userId + "", other.nickName, other.userIcon));
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    /**
     * Returns the last message in store order whose toUser equals the id, or null when there is
     * none, which the awaits test for.
     */
    private JSONObject lastMessageTo(long userId) {
        synchronized (session.server.store()) {
            JSONObject last = null;
            for (JSONObject m : session.server.store().messages) {
                if (String.valueOf(userId).equals(m.getString("toUser"))) {
                    last = m;
                }
            }
            return last;
        }
    }

    /**
     * Reads the local conversation by both ids as strings; the tests treat list index as send
     * order.
     */
    private static List<MessageBean> conversation(Store.Account me, Store.Account other) {
        return AppDatabase.getmInstance().messageBeanDao().getConversation(me.userId + "", other.userId + "");
    }

    /**
     * Returns the row at adapter position 0, or null while that position is not laid out.
     */
    private static RecyclerView.ViewHolder firstHolder(ChatActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        return list.findViewHolderForAdapterPosition(0);
    }

    /** The shown row of the type whose content text is the given one (any content when null). */
    private static <T extends RecyclerView.ViewHolder> T holder(ChatActivity activity, Class<T> type, String content) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
            if (type.isInstance(h)) {
                TextView tv = h.itemView.findViewById(R.id.tv_content);
                if (content == null || (tv != null && content.contentEquals(tv.getText()))) {
                    return type.cast(h);
                }
            }
        }
        return null;
    }
}
