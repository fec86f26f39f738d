/*
 * Tests that AsyncQuery runs its query away from the main thread and hands the outcome to a
 * callback on the main looper. runUntilHandled attaches a recording callback, executes the query
 * and pumps the main looper until the callback's handle step has run. Each test fills an Outcome
 * from inside the query and the callback, then checks the recorded order, values and threads.
 */
package com.dormevio.zhiyue.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AsyncQueryTest {

    /**
     * Collects what both sides saw. The query sets queryThread from its background thread and the
     * callback sets the rest on the main thread; the test reads them only after the wait loop has
     * ended.
     */
    private static final class Outcome {
        final List<String> events = new ArrayList<>();
        Exception error;
        Object result;
        int count;
        Thread queryThread;
        Thread handleThread;
    }

    private static void runUntilHandled(Outcome outcome, AsyncQuery<String> query) throws InterruptedException {
        // Nothing counts this latch down, so each await below returns after its 10 ms timeout and
        // acts as a short pause that gives the background query time to finish.
        final CountDownLatch ran = new CountDownLatch(1);
        query.setCallback(new AsyncQuery.QueryCallback<String>() {
            @Override
            public void onBegin() {
                outcome.events.add("begin");
            }

            @Override
            public void handle(Exception error, String result, int count) {
                outcome.events.add("handle");
                outcome.error = error;
                outcome.result = result;
                outcome.count = count;
                outcome.handleThread = Thread.currentThread();
            }
        }).execute();
        // Polls for up to 5 seconds. Idling the main looper runs the posted onBegin and handle
        // calls, and the loop stops once handle is recorded. On timeout it simply returns, and the
        // assertions report what is missing.
        long deadline = System.currentTimeMillis() + 5000;
        while (!outcome.events.contains("handle") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            ran.await(10, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void resultReachesTheCallbackOnTheMainThreadAfterTheQueryRanInTheBackground() throws Exception {
        final Outcome outcome = new Outcome();
        runUntilHandled(outcome, new AsyncQuery<String>() {
            @Override
            public void query(AsyncQuery<String>.QueryResult result) {
                outcome.queryThread = Thread.currentThread();
                result.result = "loaded";
                result.count = 3;
            }
        });

        assertEquals(List.of("begin", "handle"), outcome.events);
        assertEquals("loaded", outcome.result);
        assertEquals(3, outcome.count);
        assertNull(outcome.error);
        // handle must run on the main looper's own thread, and the recorded query thread must
        // differ from it, which shows the query ran in the background.
        assertSame(Looper.getMainLooper().getThread(), outcome.handleThread);
        assertTrue(outcome.queryThread != outcome.handleThread);
    }

    @Test
    public void anExceptionThrownByTheQueryIsHandedOnAsTheError() throws Exception {
        final Outcome outcome = new Outcome();
        final IllegalStateException failure = new IllegalStateException("down");
        runUntilHandled(outcome, new AsyncQuery<String>() {
            @Override
            public void query(AsyncQuery<String>.ResultBox box) {
                throw failure;
            }
        });

        // The exact exception object thrown inside query arrives as the error, and no result is
        // set.
        assertSame(failure, outcome.error);
        assertNull(outcome.result);
    }
}
