/*
 * Tests the man's 1v1 Q&A by launching MainActivity or FastQaActivity and tapping on-screen text,
 * then reading the server's recorded sessions, points and calls. tap waits until a shown TextView
 * with the given text sits in a card whose vertical translation has come to rest, so clicks do not
 * reach cards still sliding in. Each test starts with a boy and a girl account and the boy signed
 * in. Everything else lives in the session, which is closed after each test.
 */
package com.yy.leopard.business.fastqa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.app.Constant;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.business.fastqa.boy.activity.FastQaActivity;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.business.match1v1.MatchOneVOneFragment;
import com.yy.leopard.business.msg.chat.ui.ChatActivity;
import com.yy.leopard.business.pay.PayInterceptH5Activity;
import com.yy.leopard.db.AppDatabase;
import com.yy.leopard.entities.MessageBean;
import com.yy.leopard.socketio.ImSession;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.FastQaRoutes;
import standin.ImRoutes;
import standin.Store;

/**
 * Jobs 17 and 15 against the stand-in server: a man taps the match button of the main screen and
 * meets a girl; the 1v1 Q&A goes through its four steps and a gift opens the chat. Then the rules
 * they rest on: the free sessions of a man who has not paid, leaving the Q&A.
 */
@RunWith(RobolectricTestRunner.class)
public class FastQaBoyTest {
    private ImSession session;
    /**
     * The sex-0 and sex-1 accounts are created in setUp, and boy is the one signed in.
     */
    private Store.Account boy;
    private Store.Account girl;

    @Before
    public void setUp() {
        session = new ImSession();
        boy = session.account(0, "阿明", "");
        girl = session.account(1, "小美", "");
        session.signIn(boy);
    }

    @After
    public void tearDown() {
        session.close();
    }

    /**
     * Depth-first search that returns the first shown TextView whose text equals the given string,
     * or null. Hidden views are passed over, so taps only reach visible options.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** True when the step card holding the view has slid into place. */
    private static boolean settled(View v) {
        // Climbs from the view to the ancestor directly under fl_container, or to the top of the
        // tree if there is none, and reports whether that view's translationY is 0.
        while (v.getParent() instanceof View && ((View) v.getParent()).getId() != R.id.fl_container) {
            v = (View) v.getParent();
        }
        return v.getTranslationY() == 0;
    }

    /** Taps the text once it is on screen in a settled card. */
    private static void tap(Callable<View> root, String text) throws Exception {
        // root.call() is evaluated again on each poll, so a dialog whose view appears later is
        // still picked up.
        ImSession.awaitPassingTime(text, () -> {
            View v = root.call() == null ? null : findText(root.call(), text);
            return v != null && settled(v);
        });
        // Searches again after the wait, because the view found inside the condition is not kept.
        findText(root.call(), text).performClick();
    }

    private FastQaActivity openFastQa(int source) {
        // The extras carry the girl's id as a string, her name and age, an empty icon and the
        // given source.
        Intent intent = new Intent(LeopardApp.getInstance(), FastQaActivity.class)
                .putExtra(FastQaActivity.USER_ID, girl.userId + "").putExtra(FastQaActivity.USER_NAME, girl.nickName)
                .putExtra(FastQaActivity.USER_ICON, "").putExtra(FastQaActivity.SOURCE, source)
                .putExtra(FastQaActivity.USER_AGE, girl.age());
        return Robolectric.buildActivity(FastQaActivity.class, intent).setup().get();
    }

    @Test
    public void manTapsMatchAndMeetsAGirl() throws Exception {
        Intent intent = new Intent(LeopardApp.getInstance(), MainActivity.class).putExtra("KEY_FROM", MainActivity.FROM_LOGIN);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The match page counts as ready once the fragment is attached and both the barrage
        // request and the limit-info request have been made.
        ImSession.awaitPassingTime("match page", () -> ImSession.find(main.getSupportFragmentManager(), MatchOneVOneFragment.class) != null
                && session.server.calls().contains("/drama1v1/get1v1DramaMatchBarrage")
                && session.server.calls().contains("/drama1v1/drama1V1LimitInfo"));
        // Waits until Constant.pageSize equals FastQaRoutes.FREE_1V1, so the match tap happens
        // only after that value is set.
        ImSession.awaitPassingTime("free sessions", () -> Constant.pageSize == FastQaRoutes.FREE_1V1);
        ImSession.find(main.getSupportFragmentManager(), MatchOneVOneFragment.class).getView().findViewById(R.id.lottie_match).performClick();

        // The started FastQaActivity must target the girl, the only other account, with source
        // SOURCE_START_GAME.
        Intent fastQa = ImSession.awaitStarted(FastQaActivity.class);
        assertEquals(girl.userId + "", fastQa.getStringExtra(FastQaActivity.USER_ID));
        assertEquals(FastQaActivity.SOURCE_START_GAME, fastQa.getIntExtra(FastQaActivity.SOURCE, 0));
    }

    @Test
    public void boyGoesThroughTheStepsAndAGiftOpensTheChat() throws Exception {
        FastQaActivity activity = openFastQa(FastQaActivity.SOURCE_START_GAME);
        Callable<View> screen = () -> activity.getWindow().getDecorView();
        // Four taps answer the four steps, and the first two are the label choices the server
        // records as 1 and 2.
        tap(screen, "阳光开朗");
        tap(screen, "温柔可爱");
        tap(screen, "出去运动");
        tap(screen, "去吃好吃的");
        // The gift option opens a dialog tagged SendFastQaGift33Dialog, and the free-send text is
        // searched for inside that dialog's own view.
        tap(screen, "送她礼物");
        tap(() -> {
            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("SendFastQaGift33Dialog");
            return dialog == null ? null : dialog.getView();
        }, "免费送出");

        ImSession.awaitStarted(ChatActivity.class);
        assertTrue(activity.isFinishing());
        // The server's first session must hold rounds d1 to d4, the two labels with their step
        // numbers, four records and the ended flag. The girl gains 1 point from the gift.
        FastQaRoutes.Session done = FastQaRoutes.of(session.server).sessions.get(0);
        assertEquals(Arrays.asList("d1", "d2", "d3", "d4"), done.rounds);
        assertEquals(Arrays.asList("1:阳光开朗", "2:温柔可爱"), done.labels);
        assertTrue(done.ended);
        assertEquals(4, done.records.size());
        assertEquals(1, ImRoutes.of(session.server).points(girl.userId));
        // the line after his gift is kept as his own message, so it is worded as his
        MessageBean line = null;
        // Keeps the last message with type "10001" in the boy's conversation with the girl; line
        // stays null if there is none.
        for (MessageBean m : AppDatabase.getmInstance().messageBeanDao().getConversation(boy.userId + "", girl.userId + "")) {
            line = "10001".equals(m.getTypeId()) ? m : line;
        }
        assertEquals("送你的小红花喜欢吗？我们接着聊吧~", line.getContent());
        // a girl given a gift in a 1v1 is not offered again
        assertEquals("", session.post(boy, "/gameEnter/fastQaUser", "{}").getString("userId"));
    }

    @Test
    public void usedUpFreeSessionsSendTheBoyToThePayPage() throws Exception {
        // The free sessions are used up directly through the server route, FREE_1V1 times, before
        // the page opens.
        for (int i = 0; i < FastQaRoutes.FREE_1V1; i++) {
            session.post(boy, "/drama1v1/getUser1v1Drama", "{\"targetUserId\":" + girl.userId + "}");
        }
        FastQaActivity activity = openFastQa(FastQaActivity.SOURCE_START_GAME);
        // Opening the Q&A now sends the boy to the pay page and closes the Q&A, and one more
        // request returns status -1.
        ImSession.awaitStarted(PayInterceptH5Activity.class);
        assertTrue(activity.isFinishing());
        assertEquals(-1, session.post(boy, "/drama1v1/getUser1v1Drama", "{\"targetUserId\":" + girl.userId + "}")
                .getIntValue("status"));
    }

    @Test
    public void leavingThroughTheExitQuestionEndsTheSession() throws Exception {
        // Opened from the invite dialog, with one step answered before the exit button is pressed.
        FastQaActivity activity = openFastQa(FastQaActivity.SOURCE_INVITE_DIALOG);
        Callable<View> screen = () -> activity.getWindow().getDecorView();
        tap(screen, "阳光开朗");
        activity.findViewById(R.id.iv_exit).performClick();
        // The exit dialog is found by its tag, and its leave text is tapped.
        tap(() -> {
            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("FastBlindDateExitDialog");
            return dialog == null ? null : dialog.getView();
        }, "残忍离开");
        assertTrue(activity.isFinishing());
        // The end report arrives asynchronously, so the ended flag is polled before checking that
        // this exit recorded endType 0.
        ImSession.awaitPassingTime("end reported", () -> FastQaRoutes.of(session.server).sessions.get(0).ended);
        assertEquals(0, FastQaRoutes.of(session.server).sessions.get(0).endType);
    }
}
