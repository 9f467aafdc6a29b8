package com.yy.leopard.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.flyup.common.utils.AppContextHolder;
import com.igexin.sdk.PushManager;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.comutils.crash.CrashReportProxy;
import com.yy.leopard.db.AppDatabase;
import com.yy.leopard.http.AppNetHelper;
import com.yy.leopard.online.OnlineStateService;
import com.yy.leopard.push.DemoIntentService;
import com.yy.util.util.YYKit;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: gives the outside libraries their context, sets up the network layer and the
 * crash-report and push SDKs, and keeps track of the app's screens (the top one, whether the app
 * is in front) so that the online state can be reported while a user is signed in.
 */
public class LeopardApp extends Application {
    private static final String STATE_FRONT = "front";
    private static final String STATE_BACK = "back";

    private static LeopardApp instance;
    private final List<Activity> activities = new ArrayList<>();
    private int startedCount;

    public static LeopardApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.init(this);
        YYKit.init(this);
        AppDatabase.init(this);
        AppNetHelper.getInstance();
        CrashReportProxy.init(this);
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, DemoIntentService.class);
        registerActivityLifecycleCallbacks(new ScreenTracker());
    }

    /**
     * The screen on top of the app's stack, null when none is open.
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * "front" while one of the app's screens is started, else "back".
     */
    public String getAppBackFrontState() {
        return startedCount > 0 ? STATE_FRONT : STATE_BACK;
    }

    private class ScreenTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        /**
         * With a signed-in user, every screen start (re)starts the online-state heartbeat, which
         * keeps one loop and sends the current state at once.
         */
        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            if (UserUtil.getUser() != null) {
                OnlineStateService.startService2();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}
