/*
 * Drives the member pay page through a signed-in session's server and checks the two ways it talks
 * to its web content. The first test opens the page from a host activity, fetches the page URL the
 * WebView loaded, pulls a choosePay argument out of the returned HTML and feeds it to the
 * JavaScript bridge registered as "match". It then expects a failure toast and an unchanged VIP
 * level. The second test calls the bridge's alert and confirm methods in turn and checks the
 * one-button dialog's text and the javascript: callback its OK button loads.
 */
package com.yy.leopard.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.business.user.activity.LoginActivity;
import com.yy.leopard.socketio.ImSession;
import com.yy.leopard.widget.dialog.ContentOneButtonDialog;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/**
 * Job 32: the member pay page loads the server's offer for the caller's source; an order chosen
 * on it stays unpaid (no payment SDK), so the user is told and stays no member. The page's alert
 * and confirm show their text, and OK runs the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class PayInterceptH5ActivityTest {
    /**
     * Fresh per test in setUp and closed in tearDown, so no account, sign-in or server state
     * carries over between tests.
     */
    private ImSession session;

    @Before
    public void setUp() {
        session = new ImSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void offerPageLoadsAndAChosenOrderStaysUnpaid() throws Exception {
        Store.Account man = session.account(0, "阿明", "");
        session.signIn(man);
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // openVIP only starts an activity from the host; the next line takes that intent so the
        // pay page is built exactly as the app would launch it.
        PayInterceptH5Activity.openVIP(host, PayInterceptH5Activity.SOURCE_BUY_VIP_PAY_INTERCEPT);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PayInterceptH5Activity pay = Robolectric.buildActivity(PayInterceptH5Activity.class, intent).setup().get();

        WebView webView = pay.findViewById(R.id.web_view);
        // Mixed content must be refused by the WebView settings the page applies.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        String url = shadowOf(webView).getLastLoadedUrl();
        // The loaded URL starts with the server's pay info route and carries the signed-in
        // account's token as its first query value.
        assertTrue(url, url.startsWith(session.server.baseUrl() + "/pay/newInfo?token=" + man.token));
        // The source given to openVIP must reach the page request as its from parameter.
        assertTrue(url, url.contains("&from=10"));

        String page;
        // Fetches the same URL over plain HTTP so the page's HTML can be searched;
        // try-with-resources closes the response body.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            page = response.body().string();
        }
        Matcher order = Pattern.compile("choosePay\\('([^']*)'\\)").matcher(page);
        assertTrue(page, order.find());
        // getDeclaredMethod finds only methods declared on the bridge's own class, and
        // setAccessible lets the test call one that is not public.
        Object bridge = shadowOf(webView).getJavascriptInterface("match");
        Method choosePay = bridge.getClass().getDeclaredMethod("choosePay", String.class);
        choosePay.setAccessible(true);
        choosePay.invoke(bridge, order.group(1).replace("&quot;", "\""));

        // Waits until the latest toast reads 支付失败, the sign that the chosen order stayed unpaid.
        ImSession.awaitPassingTime("pay result", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Server-side account fields are read under the store's lock, as every such read in these
        // tests is.
        synchronized (session.server.store()) {
            assertEquals(0, man.vipLevel);
        }
    }

    @Test
    public void thePagesAlertAndConfirmShowTheirTextAndRunTheCallbackOnOk() throws Exception {
        session.signIn(session.account(0, "阿明", ""));
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PayInterceptH5Activity.openVIP(host, PayInterceptH5Activity.SOURCE_BUY_VIP_PAY_INTERCEPT);
        PayInterceptH5Activity pay = Robolectric.buildActivity(PayInterceptH5Activity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        WebView webView = pay.findViewById(R.id.web_view);
        Object bridge = shadowOf(webView).getJavascriptInterface("match");
        // Both bridge methods go through the same flow; each pass waits for its dialog to close
        // before the next, so the next find cannot return the previous dialog.
        for (String name : new String[]{"alert", "confirm"}) {
            Method method = bridge.getClass().getDeclaredMethod(name, String.class, String.class);
            method.setAccessible(true);
            // The second argument is the callback script, for example alertDone(), that OK is
            // expected to run.
            method.invoke(bridge, "订单已提交", name + "Done()");
            // The dialog is shown as a fragment, so the test waits until the fragment manager
            // holds one.
            ImSession.await(name + " shown", () -> ImSession.find(pay.getSupportFragmentManager(), ContentOneButtonDialog.class) != null);
            View dialog = ImSession.find(pay.getSupportFragmentManager(), ContentOneButtonDialog.class).getView();
            assertEquals("订单已提交", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
            dialog.findViewById(R.id.tv_ok).performClick();
            // The callback runs by loading a javascript: URL, so "alert" gives
            // javascript:alertDone().
            assertEquals("javascript:" + name + "Done()", shadowOf(webView).getLastLoadedUrl());
            ImSession.await(name + " closed", () -> ImSession.find(pay.getSupportFragmentManager(), ContentOneButtonDialog.class) == null);
        }
    }
}
