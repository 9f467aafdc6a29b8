/*
 * Logs in by phone number and code through LoginActivity's LoginModel, checked against the
 * session's server. It then brings a plain Activity to the front and expects that to start
 * OnlineStateService. The test runs that service and waits until the server's store shows the
 * account's app state as "front". The store is shared with the server's threads, so each read and
 * write locks on it. The login must finish before the activity starts.
 */
package com.yy.leopard.online;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.business.user.activity.LoginActivity;
import com.yy.leopard.business.user.model.LoginModel;
import com.yy.leopard.socketio.ImSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import standin.Store;

/**
 * Job 37: once a user has logged in by phone and code, a screen coming to the front starts the
 * heartbeat, which reports the app's front/back state to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineStateServiceTest {
    private ImSession session;
    /**
     * Set only once the test reaches buildService. It stays null if an assertion fails before that
     * point.
     */
    private ServiceController<OnlineStateService> service;

    @Before
    public void setUp() {
        session = new ImSession();
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        // The session is closed after the service is destroyed, so its server is still up while
        // the service shuts down.
        session.close();
    }

    @Test
    public void screenInFrontAfterAPhoneLoginStartsHeartbeatReportingFront() throws Exception {
        Store.Account account = session.account(0, "阿明", "");
        synchronized (session.server.store()) {
            session.server.store().bindPhone(account, "13800138000");
            session.server.store().sendCode("13800138000");
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginModel model = ViewModelProviderHelper.get(login, LoginModel.class);
        // The code comes from the server's record of what it last sent to this number, so it
        // matches whatever sendCode produced.
        model.loginByMobile("13800138000", session.server.lastCode("13800138000"));
        // The login counts as finished once the live data holds any value at all. awaitPassingTime
        // lets delayed posts run.
        ImSession.awaitPassingTime("login", () -> model.getLoginLiveData().getValue() != null);

        Shadows.shadowOf(LeopardApp.getInstance()).clearStartedServices(); // the push SDK's, started with the app
        Robolectric.buildActivity(Activity.class).setup();
        // The service comes from the queue that was just cleared, so this is the one that starting
        // the activity requested.
        Intent started = Shadows.shadowOf(LeopardApp.getInstance()).getNextStartedService();
        assertEquals(OnlineStateService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run a requested service on its own. The test builds it from the
        // captured intent and sends one start command, with flags 0 and start id 1.
        service = Robolectric.buildService(OnlineStateService.class, started).create().startCommand(0, 1);
        ImSession.awaitPassingTime("heartbeat", () -> {
            synchronized (session.server.store()) {
                return "front".equals(account.appState);
            }
        });
    }
}
