package com.yy.leopard.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.yy.leopard.app.Constant;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.socketio.utils.HeaderBannerManager;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 36: a pass-through push message handed to DemoIntentService becomes the banner that opens
 * its page; push receive mode 4 drops every message.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoIntentServiceTest {
    private static final String POINTS = "{\"msgId\":\"m1\",\"type\":\"-10001\",\"from\":\"5\",\"msg\":\"+10 points\"}";

    @After
    public void tearDown() {
        Constant.pushReceiveMode = 0;
        HeaderBannerManager.getInstance().resetBanner();
    }

    @Test
    public void pushedMessageBecomesBannerOpeningItsPage() {
        Constant.pushReceiveMode = 4;
        push(POINTS);
        assertNull(HeaderBannerManager.getInstance().getHandBean());

        Constant.pushReceiveMode = 0;
        push(POINTS);
        Intent target = HeaderBannerManager.getInstance().getHandBean().getIntent();
        assertEquals("com.yy.leopard.business.space.activity.PointActivity", target.getComponent().getClassName());
    }

    private static void push(String json) {
        Intent intent = new Intent(LeopardApp.getInstance(), DemoIntentService.class)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, json.getBytes(StandardCharsets.UTF_8));
        Robolectric.buildService(DemoIntentService.class, intent).create().startCommand(0, 1);
    }
}
