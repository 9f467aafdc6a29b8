/*
 * Covers the first-start service agreement. With showPopup set in the server's agreement data, the
 * splash opens CommonWebViewActivity instead of moving on. The test fetches that page to confirm
 * its script calls the bridge, then calls the registered bridge object directly in place of a tap
 * on the page. The page must then close, and the splash must go on to the sex choice and finish.
 */
package com.yy.leopard.business.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.webkit.WebView;

import com.yy.leopard.R;
import com.yy.leopard.business.user.activity.SelectSexActivity;
import com.yy.leopard.business.user.activity.SplashActivity;
import com.yy.leopard.socketio.ImSession;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 33: a web page and its JS bridge. At the first start the server asks for the service
 * agreement: the splash opens it in CommonWebViewActivity, and agreeing on the page (through the
 * bridge) lets the start go on to the sex choice.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {
    private ImSession session;

    @Before
    public void setUp() {
        session = new ImSession();
        synchronized (session.server.store()) {
            // showPopup 1 makes the server ask for the agreement. It is set under the store's
            // monitor before any activity starts.
            session.server.store().agreement.put("showPopup", 1);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void agreeingOnTheAgreementPageLetsTheStartGoOn() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // awaitStarted both waits for the splash to launch the page and supplies the Intent it is
        // built from.
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, ImSession.awaitStarted(CommonWebViewActivity.class)).setup().get();
        WebView webView = page.findViewById(R.id.web_view);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(session.server.baseUrl() + "/h5/static/serviceAgreement.html", url);
        // Downloads the page with a plain OkHttp call to check that its script calls agreeProtocol
        // on the name the bridge is registered under. Try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(response.body().string().contains("window.match.agreeProtocol()"));
        }

        ((AndroidToJS) shadowOf(webView).getJavascriptInterface("match")).agreeProtocol();
        // The page is finishing as soon as agreeProtocol returns. The splash then starts the sex
        // choice and finishes too.
        assertTrue(page.isFinishing());
        ImSession.awaitStarted(SelectSexActivity.class);
        assertTrue(splash.isFinishing());
    }
}
