package com.yy.leopard.comutils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The server clock that send times and reward countdowns use: it follows the last time the server
 * reported, and a missing time (0) leaves it as it was.
 */
public class TimeSyncUtilTest {

    @Test
    public void clockFollowsTheLastServerTime() {
        long serverTime = System.currentTimeMillis() + 3_600_000L;
        TimeSyncUtil.sync(serverTime);
        assertNear(serverTime, TimeSyncUtil.getServerTime());
        assertNear(serverTime, TimeSyncUtil.getCurrentTime());

        TimeSyncUtil.sync(0);
        assertNear(serverTime, TimeSyncUtil.getServerTime());

        long earlier = System.currentTimeMillis() - 600_000L;
        TimeSyncUtil.sync(earlier);
        assertNear(earlier, TimeSyncUtil.getServerTime());
    }

    private static void assertNear(long expected, long actual) {
        assertTrue("expected about " + expected + " but was " + actual,
                actual >= expected && actual < expected + 5_000L);
    }
}
