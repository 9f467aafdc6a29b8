package com.yy.leopard.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.Fragment;

import com.yy.leopard.http.HttpApiManger;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage statistics sender: each event, and the time spent on each page, is posted to the server
 * through the HTTP layer as {"event": name, "params": {...}}.
 */
public class UmsAgent {
    static final String PATH_EVENT = "/ums/event";
    static final String EVENT_PAGE = "page";

    private static String currentPage;
    private static long pageStart;

    public static void onEvent(Context context, String event) {
        onEventWithParams(context, event, new HashMap<String, String>());
    }

    public static void onEvent(Context context, String event, Map<String, String> params) {
        onEventWithParams(context, event, params);
    }

    public static void onEventWithParams(Context context, String event, Map<String, String> params) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("event", event);
        body.put("params", params);
        HttpApiManger.getInstance().request(PATH_EVENT, body, null);
    }

    /**
     * A page (activity) came to the front: its time starts now.
     */
    public static void onResume(Context context) {
        startPage(context.getClass().getSimpleName());
    }

    /**
     * A fragment page became visible: it replaces the current page and its time starts now.
     */
    public static void reportFragmentPage(Context context, Fragment fragment) {
        startPage(fragment.getClass().getSimpleName());
    }

    /**
     * The current page was left: its name and the milliseconds spent on it are sent.
     */
    public static void onAppPause(Context context) {
        if (currentPage == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("duration", String.valueOf(SystemClock.elapsedRealtime() - pageStart));
        currentPage = null;
        onEventWithParams(context, EVENT_PAGE, params);
    }

    private static void startPage(String page) {
        currentPage = page;
        pageStart = SystemClock.elapsedRealtime();
    }
}
