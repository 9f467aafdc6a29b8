package com.yy.leopard.online;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.cache.UserInfoCache;
import com.yy.leopard.entities.User;
import com.yy.leopard.http.TinyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

/**
 * Job 37: with a signed-in user, a screen coming to the front starts the heartbeat, which reports
 * the app's front/back state to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineStateServiceTest {
    private TinyServer server;
    private ServiceController<OnlineStateService> service;

    @Before
    public void setUp() throws Exception {
        server = new TinyServer();
        User user = new User();
        user.setUserId(9);
        user.setIsCurrentUser(1);
        UserInfoCache.getInstance().updateUser(user, null);
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        server.stop();
    }

    @Test
    public void screenInFrontStartsHeartbeatReportingFront() {
        Robolectric.buildActivity(Activity.class).setup();
        Intent started = Shadows.shadowOf(LeopardApp.getInstance()).getNextStartedService();
        assertEquals(OnlineStateService.class.getName(), started.getComponent().getClassName());

        service = Robolectric.buildService(OnlineStateService.class, started).create().startCommand(0, 1);
        TinyServer.Call beat = server.awaitCall("/system/heartbeat");
        assertEquals("front", JSON.parseObject(beat.body).getString("type"));
    }
}
