/*
 * Keeps the difference between server and local time so that later reads give the current time on
 * the server's clock.
 */
package com.yy.leopard.comutils;

/**
 * 与服务器对时：记住服务器时间与本机时间之差，之后的“当前时间”都按服务器时钟给出（毫秒）。
 */
public class TimeSyncUtil {
    /** 服务器时间减本机时间 */
    private static volatile long offset;

    /**
     * 用服务器返回的当前时间 serverTime（毫秒）校准；不大于 0 的值表示服务器没给时间，忽略。
     */
    public static void sync(long serverTime) {
        // Values of 0 or below leave the last offset in place.
        if (serverTime <= 0) {
            return;
        }
        // Example: server 1,000,500 and local 1,000,000 give offset 500, so every later read adds
        // 500 ms until the next sync.
        offset = serverTime - System.currentTimeMillis();
    }

    /**
     * 按服务器时钟的当前时间；还没对过时就是本机时间
     */
    public static long getServerTime() {
        // offset is volatile, so a value written by sync on one thread is seen by reads on any
        // thread; before any sync it is 0.
        return System.currentTimeMillis() + offset;
    }

    /**
     * Same result as getServerTime.
     */
    public static long getCurrentTime() {
        return getServerTime();
    }
}
