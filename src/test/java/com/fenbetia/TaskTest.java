/*
 * Checks that tasks report completion through a Dispatcher, here done::add, which records each
 * finishing task in the done list. SyncedTask tells only the dispatcher set last, and none once it
 * is cleared. CallbackFutureTask reports itself once it completes, fails or is cancelled, and
 * keeps the dispatcher given to its constructor.
 */
package com.fenbetia;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import org.junit.Test;

public class TaskTest {
    private final List<Listener> done = new ArrayList<>();
    private final Dispatcher dispatcher = done::add;

    @Test
    public void onlyTheLatestDispatcherIsTold() {
        SyncedTask task = new SyncedTask();
        task.notifyDone();
        task.execute();
        List<Listener> old = new ArrayList<>();
        task.setListener(old::add);
        // The second setListener replaces the first, so the next execute reaches only dispatcher
        // and old stays empty.
        task.setListener(dispatcher);
        task.execute();
        assertEquals(List.of(), old);
        assertEquals(List.of(task), done);
        // A null listener turns notification off: execute still runs, but done keeps its single
        // entry.
        task.setListener(null);
        task.execute();
        assertEquals(1, done.size());
    }

    @Test
    public void futureTaskHandsItselfOnWhenDone() throws Exception {
        CallbackFutureTask<Integer> ok = new CallbackFutureTask<>(dispatcher, () -> 42);
        assertTrue(done.isEmpty());
        ok.run();
        assertEquals(List.of(ok), done);
        assertEquals(Integer.valueOf(42), ok.get());

        CallbackFutureTask<Integer> failing = new CallbackFutureTask<>(dispatcher, () -> {
            throw new IllegalStateException("no");
        });
        failing.run();
        CallbackFutureTask<Integer> cancelled = new CallbackFutureTask<>(dispatcher, () -> 1);
        // Cancelling before run still reports, so all three tasks appear in the order they
        // finished.
        cancelled.cancel(false);
        assertEquals(List.of(ok, failing, cancelled), done);
        assertThrows(ExecutionException.class, failing::get);
        assertThrows(UnsupportedOperationException.class, () -> ok.setListener(dispatcher));
    }
}
