package com.yy.leopard.socketio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renmevo.engine.bridge.socketio.SocketHolder;
import com.yy.leopard.bizutils.ResultCallBack;
import com.yy.leopard.cache.UserInfoCache;
import com.yy.leopard.db.AppDatabase;
import com.yy.leopard.db.utils.UserDaoUtil;
import com.yy.leopard.entities.User;
import com.yy.util.util.PreferenceUtil;
import com.yy.util.util.UserPreference;

import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.StandInServer;
import standin.Store;

/**
 * A test's session: the stand-in server with the app's base domain pointed at it, accounts,
 * a signed-in user, calls made as another user, and waiting for work that ends on the main thread.
 */
public class ImSession {
    public final StandInServer server = StandInServer.start();
    private final OkHttpClient http = new OkHttpClient();

    public ImSession() {
        PreferenceUtil.saveString(PreferenceUtil.KEY_BASE_DOMAIN, server.baseUrl());
        // IMConnect keeps the url of its first connect; each test has its own server.
        SocketHolder.url = null;
    }

    public Store.Account account(int sex, String nickName, String userIcon) {
        synchronized (server.store()) {
            Store.Account a = server.store().createAccount(sex, "1995-06-01", nickName);
            a.userIcon = userIcon;
            server.store().issueToken(a);
            return a;
        }
    }

    /** Signs the app in as the account, as a login leaves it. */
    public void signIn(Store.Account a) {
        UserPreference.saveUser(a.userId + "", a.token);
        User user = new User();
        user.setUserId(a.userId);
        user.setSex(a.sex);
        user.setNickName(a.nickName);
        user.setUserIcon(a.userIcon);
        user.setToken(a.token);
        user.setIsCurrentUser(1);
        UserInfoCache.getInstance().updateUser(user);
    }

    /** Keeps the account in the app's database, as a login leaves it on the device. */
    public static void storeOnDevice(Store.Account a) throws Exception {
        User user = new User();
        user.setUserId(a.userId);
        user.setToken(a.token);
        boolean[] saved = {false};
        UserDaoUtil.saveUser(user, new ResultCallBack<long[]>() {
            @Override
            public void result(long[] data) {
                saved[0] = true;
            }
        });
        await("account stored", () -> saved[0]);
    }

    /** An API call made by another user's app. */
    public JSONObject post(Store.Account as, String path, String json) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.baseUrl() + path + "?token=" + as.token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = http.newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /**
     * Runs the main looper, its clock moving on with real time, until the condition holds (at most
     * 15 s).
     */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        await(what, condition, 20, 20);
    }

    /** Like await, but lets the main looper's clock run on, so delayed posts are run too. */
    public static void awaitPassingTime(String what, Callable<Boolean> condition) throws Exception {
        await(what, condition, 100, 10);
    }

    private static void await(String what, Callable<Boolean> condition, long idleMillis, long sleepMillis) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(idleMillis));
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(sleepMillis);
        }
        assertTrue("timed out waiting for " + what, false);
    }

    /** Waits (time passing) until an activity of the type is started; returns its intent. */
    public static android.content.Intent awaitStarted(Class<?> type) throws Exception {
        android.content.Intent[] found = new android.content.Intent[1];
        awaitPassingTime(type.getSimpleName() + " started", () -> {
            android.content.Intent next;
            while ((next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The first fragment of the type in the manager, looking into the child managers of added fragments too. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    public void close() {
        IMConnect.disconnect();
        UserInfoCache.getInstance().updateUser(null);
        // A start loads the server's config into AppConfig's statics, which outlive the test.
        com.yy.leopard.config.AppConfig.isManNeedPhoneMark = 1;
        com.yy.leopard.config.AppConfig.isWomanNeedPhoneMark = 1;
        // Opened first, so that close never meets an open still running on a worker thread
        // (Room's close and a first open lock in opposite order).
        AppDatabase.getmInstance().getOpenHelper().getWritableDatabase();
        AppDatabase.getmInstance().close();
        server.stop();
    }
}
