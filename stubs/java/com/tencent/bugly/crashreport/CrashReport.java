/*
 * Stand-in for com.tencent.bugly.crashreport.CrashReport (the Bugly crash-report SDK, which no
 * registry serves): keeps the settings it is given and writes caught exceptions to the log, since
 * there is no report server to send them to.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";
    private static String appId;
    private static String userId;
    private static int userSceneTag;
    private static UserStrategy strategy;

    public static class UserStrategy {
        private String appChannel;
        private String appVersion;

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }
    }

    public static void initCrashReport(Context context, String id, boolean debug, UserStrategy userStrategy) {
        appId = id;
        strategy = userStrategy;
        Log.i(TAG, "init " + appId + " channel " + strategy.appChannel + " version " + strategy.appVersion);
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setUserSceneTag(Context context, int tag) {
        userSceneTag = tag;
    }

    public static void postCatchedException(Throwable throwable) {
        Log.e(TAG, "caught exception (user " + userId + ", scene " + userSceneTag + ")", throwable);
    }
}
