/*
 * Runs TinyServer, a local HTTP server that records each call, and checks that usage events reach
 * it under /ums/event. One test calls UmsAgentApiManager directly. The other drives the sex-choice
 * screen and the push service, counting matching calls with posted and waiting with
 * TinyServer.until. Each test gets a new server; tearDown stops it and resets
 * HeaderBannerManager's shared banner state.
 */
package com.yy.leopard.analytics;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTIntentService;
import com.yy.leopard.R;
import com.yy.leopard.business.user.activity.SelectSexActivity;
import com.yy.leopard.http.TinyServer;
import com.yy.leopard.push.DemoIntentService;
import com.yy.leopard.socketio.utils.HeaderBannerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * Job 35: usage events reach the server through UmsAgent and the HTTP layer.
 */
@RunWith(RobolectricTestRunner.class)
public class UmsAgentApiManagerTest {
    private TinyServer server;

    @Before
    public void setUp() throws Exception {
        server = new TinyServer();
    }

    @After
    public void tearDown() {
        server.stop();
        HeaderBannerManager.getInstance().resetBanner();
    }

    private int posted(String event) {
        // calls is locked while counted, since entries may be added while the test runs.
        synchronized (server.calls) {
            // Matches on a substring of the body, so any event whose body contains the name is
            // counted.
            return (int) server.calls.stream().filter(c -> c.uri.startsWith("/ums/event") && c.body.contains(event)).count();
        }
    }

    @Test
    public void eventIsPostedToTheServer() {
        UmsAgentApiManager.clickSex(2);
        // awaitCall waits for a call on that path; its body is parsed as the event JSON.
        JSONObject event = JSON.parseObject(server.awaitCall("/ums/event").body);
        assertEquals("xqClickSex", event.getString("event"));
        assertEquals("2", event.getJSONObject("params").getString("sex"));
    }

    @Test
    public void sexChoiceAndTappedPushesAreReported() {
        SelectSexActivity page = Robolectric.buildActivity(SelectSexActivity.class).setup().get();
        page.findViewById(R.id.ll_man).performClick();
        // Waits until exactly one sex-choice event has been recorded.
        TinyServer.until(() -> posted("xqClickSex") == 1);
        // Tapping ll_man reports sex "0".
        assertEquals("0", JSON.parseObject(server.awaitCall("/ums/event").body).getJSONObject("params").getString("sex"));

        Intent push = new Intent(page, DemoIntentService.class).putExtra(GTIntentService.EXTRA_PAYLOAD,
                "{\"msgId\":\"m2\",\"type\":\"-10002\",\"from\":\"5\",\"msg\":\"福利来了\"}".getBytes(StandardCharsets.UTF_8));
        Robolectric.buildService(DemoIntentService.class, push).create().startCommand(0, 1);
        // The push shows a popup; tapping its content view should report one push click.
        TinyServer.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        TinyServer.until(() -> posted("xqClickPush") == 1);

        // A notification-click intent is a second path that reports a push click, making 2.
        Intent tapped = new Intent(page, DemoIntentService.class).putExtra(GTIntentService.EXTRA_NOTIFICATION_CLICKED, true);
        Robolectric.buildService(DemoIntentService.class, tapped).create().startCommand(0, 2);
        TinyServer.until(() -> posted("xqClickPush") == 2);
    }
}
