/*
 * Runs ThreadRequest bodies through ThreadsUtil.execute and records every callback that reaches
 * the ResultCallBack in the shared events list, in arrival order. Callbacks are posted to the main
 * looper, so awaitEvents alternates short sleeps with running the main looper's queued tasks until
 * the expected number of events is in. Each test then asserts the exact sequence.
 */
package com.yy.leopard.bizutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Background database work (message history, inbox) reaches its callback on the main thread,
 * including a query that finds nothing (null), and a failure reaches error().
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadsUtilTest {
    /**
     * Holds entries such as "result:null", "error:db closed" or "complete". JUnit builds a new
     * instance for each test method, so the list starts empty in every test.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * result() also asserts that it runs on the main looper, so a delivery on the worker thread
     * fails the test at that point.
     */
    private ResultCallBack<String> recorder() {
        return new ResultCallBack<String>() {
            @Override
            public void result(String data) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                events.add("result:" + data);
            }

            @Override
            public void error(Throwable throwable) {
                events.add("error:" + throwable.getMessage());
            }

            @Override
            public void complete() {
                events.add("complete");
            }
        };
    }

    /**
     * Polls up to 200 times, 10 ms apart, which is about two seconds, and returns early once count
     * events are in. It does not fail on timeout; the size assertions that follow catch a
     * shortfall.
     */
    private void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void nullResultIsDeliveredOnTheMainThread() throws InterruptedException {
        final List<String> ranOn = new ArrayList<>();
        ThreadsUtil.execute(new ThreadRequest<String>() {
            @Override
            public String run() {
                ranOn.add(Thread.currentThread().getName());
                return null;
            }
        }, recorder());
        // Two events are expected: the null result, then complete.
        awaitEvents(2);

        assertEquals(2, events.size());
        assertEquals("result:null", events.get(0));
        assertEquals("complete", events.get(1));
        // The request body itself ran on a thread whose name differs from the main looper's
        // thread.
        assertTrue(!ranOn.get(0).equals(Looper.getMainLooper().getThread().getName()));
    }

    @Test
    public void failureReachesError() throws InterruptedException {
        ThreadsUtil.execute(new ThreadRequest<String>() {
            @Override
            public String run() {
                throw new IllegalStateException("db closed");
            }
        }, recorder());
        // One event is awaited, and the size check that follows requires error alone, with no
        // complete after it.
        awaitEvents(1);

        assertEquals(1, events.size());
        assertEquals("error:db closed", events.get(0));
    }
}
