/*
 * Runs MainActivity under Robolectric with a fresh ImSession per test, opened by open() with a
 * KEY_FROM value and invite texts, and waits for the fragments and dialogs that the server's
 * replies bring up. The tests cover the offer and tab switching after a login, the welcome dialog
 * after a register, the release dialog from the store's upgrade entry, the avatar-upload dialog on
 * the Me tab, and both likes pages: cards shown, likes and passes recorded on the server, and the
 * tag on the card of a woman who liked the man. Accounts made with 0 get LikeYouBoyFragment and
 * those made with 1 get LikeYouGirlFragment; server results are read from the store under its
 * monitor.
 */
package com.yy.leopard.business.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.business.dialog.One2OneInvitedDialog;
import com.yy.leopard.business.dialog.WelcomeDialog;
import com.yy.leopard.business.main.dialog.LoginPayInterceptDialog;
import com.yy.leopard.business.msg.favor.swpie.SwipeStack;
import com.yy.leopard.socketio.ImSession;
import com.yy.leopard.widget.dialog.ContentTwoButtonDialog;
import com.yy.leopard.widget.dialog.ContentOneButtonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Json;
import standin.ImRoutes;
import standin.Store;

/**
 * Jobs 4 and 13 on the main screen against the stand-in server: the tabs, the welcome dialog of a
 * new user, the pay-welfare offer of a man who logs in, the avatar upload offered on the Me tab,
 * and the likes page's cards, its likes and passes, and its welcome button that greets the new users.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ImSession session;

    @Before
    public void setUp() {
        session = new ImSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    /**
     * In these tests FROM_LOGIN leads to the login offer or a likes page and FROM_REGISTER to the
     * welcome dialog; the invite texts are passed on every open, and only the register test reads
     * one back.
     */
    private MainActivity open(int from) {
        Intent intent = new Intent(LeopardApp.getInstance(), MainActivity.class)
                .putExtra("KEY_FROM", from)
                .putExtra("KEY_INVITE_DESCRIBE", "欢迎新朋友")
                .putExtra("KEY_INVITE_BTN_CONTENT", "去看看");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void manLoggingInGetsTheOfferAndSwitchesTabs() throws Exception {
        session.signIn(session.account(0, "阿明", ""));
        MainActivity main = open(MainActivity.FROM_LOGIN);
        ImSession.awaitPassingTime("pay-welfare offer", () -> ImSession.find(main.getSupportFragmentManager(), LoginPayInterceptDialog.class) != null);
        // The server's call log must also show that the arrival route was hit.
        assertTrue(session.server.calls().contains("/system/arrival"));

        main.findViewById(R.id.tv_home_tab3).performClick();
        // Tab 3 is Me and tab 0 is Home; getCurrentPosition must change on each tap at once, with
        // no wait.
        assertEquals(MainActivity.TAB_ME, main.getCurrentPosition());
        main.findViewById(R.id.tv_home_tab0).performClick();
        assertEquals(MainActivity.TAB_HOME, main.getCurrentPosition());
    }

    @Test
    public void newUserIsWelcomedWithTheInviteText() throws Exception {
        session.signIn(session.account(1, "小美", ""));
        MainActivity main = open(MainActivity.FROM_REGISTER);
        ImSession.awaitPassingTime("welcome dialog", () -> ImSession.find(main.getSupportFragmentManager(), WelcomeDialog.class) != null);
        WelcomeDialog welcome = ImSession.find(main.getSupportFragmentManager(), WelcomeDialog.class);
        // btn_know shows KEY_INVITE_BTN_CONTENT from open(), so the dialog must carry the intent's
        // button text.
        assertEquals("去看看", ((TextView) welcome.getView().findViewById(R.id.btn_know)).getText().toString());
    }

    @Test
    public void womanSeesCardsOnTheLikesPage() throws Exception {
        // The man is created so the woman's likes page has a card to show.
        session.account(0, "阿明", "");
        Store.Account woman = session.account(1, "小美", "");
        session.signIn(woman);
        MainActivity main = open(MainActivity.FROM_LOGIN);
        ImSession.awaitPassingTime("likes page", () -> ImSession.find(main.getSupportFragmentManager(), LikeYouGirlFragment.class) != null);
        LikeYouGirlFragment likes = ImSession.find(main.getSupportFragmentManager(), LikeYouGirlFragment.class);
        ImSession.awaitPassingTime("cards", () -> ((SwipeStack) likes.getView().findViewById(R.id.swipe_stack)).getChildCount() > 0);
        assertNotNull(likes.getView());
    }

    @Test
    public void aNewerReleaseOnTheServerIsShownAtStart() throws Exception {
        synchronized (session.server.store()) {
            // The upgrade entry's content is the text the release dialog must show word for word.
            session.server.store().upgrade = Json.of("content", "新版本 2.0：聊天更流畅");
        }
        session.signIn(session.account(1, "小美", ""));
        MainActivity main = open(MainActivity.FROM_LOGIN);
        ImSession.awaitPassingTime("release dialog", () -> ImSession.find(main.getSupportFragmentManager(), ContentTwoButtonDialog.class) != null);
        ContentTwoButtonDialog dialog = ImSession.find(main.getSupportFragmentManager(), ContentTwoButtonDialog.class);
        assertEquals("新版本 2.0：聊天更流畅", ((TextView) dialog.getView().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void manWelcomesTheNewUsersFromTheLikesPage() throws Exception {
        Store.Account man = session.account(0, "阿明", "");
        Store.Account newcomer = session.account(1, "小美", "");
        session.signIn(man);
        MainActivity main = open(MainActivity.FROM_LOGIN);
        ImSession.awaitPassingTime("likes page", () -> ImSession.find(main.getSupportFragmentManager(), LikeYouBoyFragment.class) != null);
        ViewGroup likes = (ViewGroup) ImSession.find(main.getSupportFragmentManager(), LikeYouBoyFragment.class).getView();
        ImSession.awaitPassingTime("cards", () -> ((SwipeStack) likes.findViewById(R.id.swipe_stack)).getChildCount() > 0);
        // Only the fragment view's direct children are searched for iv_favor_hi; a button nested
        // deeper would not be found.
        for (int i = 0; i < likes.getChildCount(); i++) {
            View button = likes.getChildAt(i);
            if (button.getId() == R.id.iv_favor_hi) {
                button.performClick();
            }
        }
        // undelivered lists what the server holds for the newcomer; a non-empty list means the
        // greeting reached the server.
        ImSession.awaitPassingTime("welcome sent", () -> {
            synchronized (session.server.store()) {
                return !session.server.store().undelivered(newcomer.userId).isEmpty();
            }
        });
        synchronized (session.server.store()) {
            // The first held message must come from the man, with his id compared as a string.
            assertEquals(String.valueOf(man.userId), session.server.store().undelivered(newcomer.userId).get(0).getString("from"));
        }
    }

    @Test
    public void manWithoutAvatarIsOfferedTheUploadOnTheMeTab() throws Exception {
        session.signIn(session.account(0, "阿明", ""));
        MainActivity main = open(MainActivity.FROM_LOGIN);
        // the Me tab is tapped once the start's offer is on screen, as a user sees it first
        ImSession.awaitPassingTime("pay-welfare offer", () -> ImSession.find(main.getSupportFragmentManager(), LoginPayInterceptDialog.class) != null);
        main.findViewById(R.id.tv_home_tab3).performClick();
        ImSession.awaitPassingTime("upload offer", () -> ImSession.find(main.getSupportFragmentManager(), ContentOneButtonDialog.class) != null);
        // The head-review marker stays hidden for this account, whose avatar is empty.
        assertEquals(View.GONE, main.findViewById(R.id.tv_space_other_head_review).getVisibility());
    }

    /**
     * Waits for the woman's likes page and then for a top card, and returns the stack so card
     * names can be read; used again after MainActivity is reopened.
     */
    private SwipeStack girlsCards(MainActivity main) throws Exception {
        ImSession.awaitPassingTime("likes page", () -> ImSession.find(main.getSupportFragmentManager(), LikeYouGirlFragment.class) != null);
        SwipeStack stack = ImSession.find(main.getSupportFragmentManager(), LikeYouGirlFragment.class).getView().findViewById(R.id.swipe_stack);
        ImSession.awaitPassingTime("cards", () -> stack.getTopView() != null);
        return stack;
    }

    private static String name(View card) {
        return ((TextView) card.findViewById(R.id.tv_user_name)).getText().toString();
    }

    @Test
    public void womanLikesOneWhoIsToldAndPassesTheOtherForGood() throws Exception {
        // Two men are created in this order, and the first one is expected as the first card.
        Store.Account liked = session.account(0, "阿明", "");
        Store.Account passed = session.account(0, "大伟", "");
        session.signIn(session.account(1, "小美", "http://127.0.0.1/her.png"));
        MainActivity main = open(MainActivity.FROM_LOGIN);
        SwipeStack stack = girlsCards(main);
        assertEquals("阿明", name(stack.getTopView()));
        main.findViewById(R.id.btn_like).performClick();
        // Liking the top card leaves a message for him on the server, which this wait looks for.
        ImSession.await("he is told", () -> {
            synchronized (session.server.store()) {
                return !session.server.store().undelivered(liked.userId).isEmpty();
            }
        });
        ImSession.awaitPassingTime("next card", () -> "大伟".equals(name(stack.getTopView())));
        Thread.sleep(800); // the page takes one tap in 700 ms
        main.findViewById(R.id.btn_next).performClick();
        // A pass leaves no message for him; it shows only as a grade entry whose target is his id.
        ImSession.await("pass stored", () -> {
            synchronized (session.server.store()) {
                return ImRoutes.of(session.server).grades.stream().anyMatch(g -> g.to == passed.userId);
            }
        });

        // the likes page opened again shows neither of them
        session.account(0, "小刚", "");
        SwipeStack again = girlsCards(open(MainActivity.FROM_LOGIN));
        // A third man is added after both choices; the reopened page must hold only his card, so
        // both the liked and the passed accounts are left out.
        assertEquals("小刚", name(again.getTopView()));
        assertEquals(1, again.getAdapter().getCount());
    }

    @Test
    public void manSeesWhoLikedHimAndHisLikeBringsHerInvitation() throws Exception {
        Store.Account man = session.account(0, "阿明", "");
        man.vipLevel = 1; // a member, set by the test: a man's likes on this page are for members
        Store.Account her = session.account(1, "小美", "");
        // She likes him on the server with choose 1 before he signs in, so his page loads with
        // that like already recorded.
        session.post(her, "/grade/recordGrade", "{\"toUserId\":" + man.userId + ",\"choose\":1}");
        session.signIn(man);
        MainActivity main = open(MainActivity.FROM_LOGIN);
        ImSession.awaitPassingTime("likes page", () -> ImSession.find(main.getSupportFragmentManager(), LikeYouBoyFragment.class) != null);
        ViewGroup page = (ViewGroup) ImSession.find(main.getSupportFragmentManager(), LikeYouBoyFragment.class).getView();
        SwipeStack stack = page.findViewById(R.id.swipe_stack);
        ImSession.awaitPassingTime("her card", () -> stack.getTopView() != null);
        // Her card is tagged because of that earlier like: the tag icon is visible and its label
        // says she liked him.
        assertEquals(View.VISIBLE, stack.getTopView().findViewById(R.id.iv_user_tag).getVisibility());
        assertEquals("喜欢了你", ((TextView) stack.getTopView().findViewById(R.id.tv_user_tag)).getText().toString());

        // The tab strip's first child holds one view per tab, so TAB_LIKE_YOU indexes the likes
        // tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_strip)).getChildAt(0);
        tabs.getChildAt(TabMainFragment.TAB_LIKE_YOU).performClick();
        // As in the welcome test, only the page's direct children are searched for the like
        // button.
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.iv_favor_like) {
                page.getChildAt(i).performClick();
            }
        }
        // His like on the card of a woman who already liked him has to bring up the invitation
        // dialog.
        ImSession.awaitPassingTime("her invitation", () -> ImSession.find(main.getSupportFragmentManager(), One2OneInvitedDialog.class) != null);
    }
}
