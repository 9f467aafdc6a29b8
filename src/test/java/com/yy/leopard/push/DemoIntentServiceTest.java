/*
 * Runs DemoIntentService directly with hand-made intents, the way the push SDK would deliver them.
 * It checks three things: the banner in HeaderBannerManager, the client id saved in
 * Constant.lastSession, and whether FirstIntegralGuideDialog appears in MainActivity.
 * Constant.pushReceiveMode and the banner manager are statics that outlive a test, so tearDown
 * resets both. Only the guide test needs a signed-in session and a running activity, and it closes
 * its own session in finally.
 */
package com.yy.leopard.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.GTIntentService;
import com.yy.leopard.R;
import com.yy.leopard.app.Constant;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.business.user.dialog.FirstIntegralGuideDialog;
import com.yy.leopard.socketio.ImSession;
import com.yy.leopard.socketio.utils.HeaderBannerManager;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 36: the push SDK set up at start hands DemoIntentService its client id; a pass-through push
 * message handed to DemoIntentService becomes the banner that opens its page, a first-points one
 * the points guide, once; push receive mode 4 drops every message.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoIntentServiceTest {
    /**
     * A points message with msgId "m1". The guide test swaps the id to "m2" so that its second
     * push is a different message and not a repeat of the first.
     */
    private static final String POINTS = "{\"msgId\":\"m1\",\"type\":\"-10001\",\"from\":\"5\",\"msg\":\"+10 points\"}";

    @After
    public void tearDown() {
        // 0 is the mode the other tests expect, so it is restored here.
        Constant.pushReceiveMode = 0;
        HeaderBannerManager.getInstance().resetBanner();
    }

    @Test
    public void pushedMessageBecomesBannerOpeningItsPage() {
        Constant.pushReceiveMode = 4;
        push(POINTS);
        // With mode 4 set, the push leaves no banner behind.
        assertNull(HeaderBannerManager.getInstance().getHandBean());

        Constant.pushReceiveMode = 0;
        // The same payload, pushed again in mode 0, now produces a banner.
        push(POINTS);
        Intent target = HeaderBannerManager.getInstance().getHandBean().getIntent();
        assertEquals("com.yy.leopard.business.space.activity.PointActivity", target.getComponent().getClassName());
    }

    @Test
    public void pushSdkHandsItsClientIdToTheServiceAtStart() {
        // The app started this service when it launched. No started services are cleared first, so
        // this reads the first one.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DemoIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DemoIntentService.class, started).create().startCommand(0, 1);
        // The client id saved by the service must equal the one carried in the intent's extra.
        assertEquals(started.getStringExtra(GTIntentService.EXTRA_CLIENT_ID), Constant.lastSession);
    }

    @Test
    public void firstPointsPushShowsTheGuideOnce() throws Exception {
        ImSession session = new ImSession();
        try {
            session.signIn(session.account(1, "小美", ""));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            push(POINTS);
            // The guide may be shown by a delayed post, so the looper's clock must move forward.
            ImSession.awaitPassingTime("guide", () -> ImSession.find(main.getSupportFragmentManager(), FirstIntegralGuideDialog.class) != null);
            // Tapping confirm closes the first guide before the second push arrives.
            ImSession.find(main.getSupportFragmentManager(), FirstIntegralGuideDialog.class).getView().findViewById(R.id.tv_confirm).performClick();
            push(POINTS.replace("m1", "m2"));
            ImSession.awaitPassingTime("guide closed", () -> ImSession.find(main.getSupportFragmentManager(), FirstIntegralGuideDialog.class) == null);
            // One more second of looper time lets any delayed show run before the final check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNull(ImSession.find(main.getSupportFragmentManager(), FirstIntegralGuideDialog.class));
        } finally {
            session.close();
        }
    }

    /**
     * Each push builds a new service instance, with the JSON encoded as UTF-8 bytes under the
     * SDK's payload extra.
     */
    private static void push(String json) {
        Intent intent = new Intent(LeopardApp.getInstance(), DemoIntentService.class)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, json.getBytes(StandardCharsets.UTF_8));
        Robolectric.buildService(DemoIntentService.class, intent).create().startCommand(0, 1);
    }
}
