/*
 * Covers the points page, withdrawal and cash cards against an ImSession's server with a signed-in
 * woman. Points are seeded through ImRoutes, and withdrawal state such as the real name, signed
 * agreement, past withdrawals and cards through SpaceRoutes, all under the store's lock. Screens
 * are chained by taking each started intent and building the next activity with open(), which
 * checks the target class first. withdrawByAlipay is shared by the first-withdrawal and cash-card
 * tests: it goes through the agreement only when one is started, then expects the form to finish
 * with RESULT_OK.
 */
package com.yy.leopard.business.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yy.leopard.R;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.business.space.activity.AliMarkActivity;
import com.yy.leopard.business.space.activity.CashCardActivity;
import com.yy.leopard.business.space.activity.CashProtocolActivity;
import com.yy.leopard.business.space.activity.IDNumberMarkActivity;
import com.yy.leopard.business.space.activity.PointActivity;
import com.yy.leopard.business.space.activity.WithdrawCashHistoryActivity;
import com.yy.leopard.business.webview.CommonWebViewActivity;
import com.yy.leopard.socketio.ImSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;

import standin.ImRoutes;
import standin.SpaceRoutes;
import standin.Store;

/**
 * Jobs 23 and 24 against the stand-in server: points and a first withdrawal (real-name check,
 * the withdrawal agreement, the Alipay account) with its history; a cash card used to withdraw,
 * and the cards' rules.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {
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

    /**
     * Sets my point balance on the server; for example 1500 is shown as 15.0 on the points page.
     */
    private void points(int points) {
        synchronized (session.server.store()) {
            ImRoutes.of(session.server).points.put(me.userId, points);
        }
    }

    /** Starts the activity of the intent; returns it once set up. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails at once if the intent targets a different activity than the one about to be built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Fills the Alipay form, goes through the agreement when asked, and waits for the withdrawal. */
    private void withdrawByAlipay(AliMarkActivity ali) throws Exception {
        ((TextView) ali.findViewById(R.id.et_name)).setText("王小美");
        ((TextView) ali.findViewById(R.id.et_account)).setText("xiaomei@example.com");
        ali.findViewById(R.id.btn_confirm).performClick();
        // The agreement page is started for a result only when it still has to be signed;
        // otherwise this is null and the form submits directly.
        ShadowActivity.IntentForResult next = shadowOf(ali).getNextStartedActivityForResult();
        if (next != null) {
            CashProtocolActivity protocol = open(CashProtocolActivity.class, next.intent);
            WebView web = protocol.findViewById(R.id.protocol_web_view);
            // The agreement page loads the withdrawal agreement with the user's token as a query
            // value.
            assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(session.server.baseUrl() + "/h5/static/withdrawAgreement.html?token="));
            Object bridge = shadowOf(web).getJavascriptInterface("match");
            Method close = bridge.getClass().getDeclaredMethod("close");
            close.setAccessible(true);
            // The bridge's close call ends the agreement page and sets its result.
            close.invoke(bridge);
            // Hands the agreement page's result back to the form, as the system would when it
            // finishes.
            shadowOf(ali).receiveResult(next.intent, shadowOf(protocol).getResultCode(), shadowOf(protocol).getResultIntent());
        }
        ImSession.awaitPassingTime("withdrawal", ali::isFinishing);
        // The form reports success to whoever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(ali).getResultCode());
    }

    @Test
    public void meTabOpensThePointPageWithItsControlsOnScreen() throws Exception {
        points(1500);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(LeopardApp.getInstance(), MainActivity.class)).setup().get();
        main.findViewById(R.id.tv_home_tab3).performClick();
        // The me tab builds its views after the click, so the test waits for the get-money entry.
        ImSession.awaitPassingTime("me tab", () -> main.findViewById(R.id.tv_get_money) != null);
        main.findViewById(R.id.tv_get_money).performClick();
        PointActivity page = open(PointActivity.class, ImSession.awaitStarted(PointActivity.class));
        TextView money = page.findViewById(R.id.tv_money);
        // 1500 points are shown as 15.0, 100 points to one unit.
        ImSession.awaitPassingTime("detail", () -> "15.0".equals(money.getText().toString()));
        // the balance, 立即提现, 明细 and the cash card lie whole within the 320x470 window
        for (int id : new int[]{R.id.tv_money, R.id.btn_withdraw_cash, R.id.tv_history, R.id.iv_cash_card}) {
            View view = page.findViewById(id);
            Rect shown = new Rect();
            // Visible rect equal to the view's own size means the view is fully on screen, not
            // clipped.
            assertTrue(view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth()
                    && shown.height() == view.getHeight() && !shown.isEmpty());
            // Every checked control except the balance text must also be clickable.
            assertTrue(id == R.id.tv_money || view.isClickable());
        }
    }

    @Test
    public void firstWithdrawalGoesThroughChecksAndShowsInHistory() throws Exception {
        points(1500);
        PointActivity page = Robolectric.buildActivity(PointActivity.class,
                new Intent(LeopardApp.getInstance(), PointActivity.class)).setup().get();
        TextView money = page.findViewById(R.id.tv_money);
        ImSession.awaitPassingTime("detail", () -> "15.0".equals(money.getText().toString()));

        page.findViewById(R.id.btn_withdraw_cash).performClick();
        ShadowActivity.IntentForResult auth = shadowOf(page).getNextStartedActivityForResult();
        // The first withdrawal first asks for a real-name check.
        IDNumberMarkActivity idPage = open(IDNumberMarkActivity.class, auth.intent);
        ((TextView) idPage.findViewById(R.id.et_name)).setText("王小美");
        ((TextView) idPage.findViewById(R.id.et_account)).setText("11010519491231002X");
        idPage.findViewById(R.id.btn_confirm).performClick();
        ImSession.awaitPassingTime("real name", idPage::isFinishing);
        // Passes the real-name page's result code back to the points page.
        shadowOf(page).receiveResult(auth.intent, shadowOf(idPage).getResultCode(), null);
        // Counts every integral detail request, earlier ones included; at least three shows the
        // page asked again after the real-name check.
        ImSession.awaitPassingTime("detail again", () -> session.server.calls().stream()
                .filter("/integral/integralDetail"::equals).count() >= 3);
        // the server saw the call: let its answer reach the page too
        Thread.sleep(500);
        // Runs the main looper so the reply is applied to the page before the second withdraw
        // click.
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.btn_withdraw_cash).performClick();
        withdrawByAlipay(open(AliMarkActivity.class, shadowOf(page).getNextStartedActivityForResult().intent));
        synchronized (session.server.store()) {
            // The whole 1500 points were withdrawn, leaving 0.
            assertEquals(0, SpaceRoutes.of(session.server).points(me.userId));
        }

        page.findViewById(R.id.tv_history).performClick();
        WithdrawCashHistoryActivity history = open(WithdrawCashHistoryActivity.class, shadowOf(page).getNextStartedActivity());
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        ImSession.awaitPassingTime("history", () -> rows.getChildCount() == 1);
        // The history row shows amount and points: 15.0 from 1500 points, still under review.
        assertEquals("提现 15.0元（1500积分）", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("审核中", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void cashCardWithdrawsItsAmountAndShowsItsRules() throws Exception {
        points(600);
        synchronized (session.server.store()) {
            SpaceRoutes.UserState state = SpaceRoutes.of(session.server).user(me.userId);
            state.realName = "王小美";
            state.signedAgreement = true;
            // Seeds a real name, a signed agreement and one earlier withdrawal, so this withdrawal
            // skips both checks.
            state.withdrawals.add(JSONObject.parseObject("{\"money\":10,\"time\":0}"));
            state.cards.add(JSONObject.parseObject("{\"id\":\"card9\",\"money\":5,\"num\":1,\"expireTime\":\"2099-01-01\"}"));
        }
        CashCardActivity page = Robolectric.buildActivity(CashCardActivity.class,
                new Intent(LeopardApp.getInstance(), CashCardActivity.class)).setup().get();
        RecyclerView cards = page.findViewById(R.id.recycler_view);
        // Exactly the seeded card is listed, with its money shown as 5元.
        ImSession.awaitPassingTime("cards", () -> cards.getChildCount() == 1);
        assertEquals("5元", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());

        // Using the card starts the Alipay form directly; withdrawByAlipay finds no agreement to
        // go through.
        cards.getChildAt(0).findViewById(R.id.tv_use).performClick();
        withdrawByAlipay(open(AliMarkActivity.class, shadowOf(page).getNextStartedActivityForResult().intent));
        synchronized (session.server.store()) {
            assertTrue(SpaceRoutes.of(session.server).user(me.userId).cards.isEmpty());
            // The 5-unit card costs 500 points: 600 - 500 leaves 100, and the used card is
            // removed.
            assertEquals(100, SpaceRoutes.of(session.server).points(me.userId));
        }

        page.findViewById(R.id.navi_right_btn).performClick();
        Intent rules = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), rules.getComponent().getClassName());
        // The rules link opens the common web view with the queue rules page URL somewhere in its
        // extras.
        assertTrue(rules.getExtras().toString().contains(session.server.baseUrl() + "/h5/static/jumpQueueRules.html"));
    }
}
