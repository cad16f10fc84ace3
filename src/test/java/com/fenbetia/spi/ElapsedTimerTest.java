/*
 * Checks ElapsedTimer readings against SystemClock. withOffset(n) and fromBase(n, t) give an
 * instant n ms before now or before t, difference(x) is this instant minus x, and compareTo puts
 * later instants first.
 */
package com.fenbetia.spi;

import static org.junit.Assert.*;

import android.os.SystemClock;
import com.fenbetia.HostTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostTestRunner.class)
public class ElapsedTimerTest {
    @Test
    public void elapsedFollowsSystemClock() {
        ElapsedTimer start = ElapsedTimer.obtain();
        SystemClock.sleep(1500);
        // The exact 1500 holds because the runner's SystemClock moves only by the sleep.
        assertEquals(1500, start.elapsed());
        assertEquals(1500, start.elapsedSince(ElapsedTimer.obtain()));
    }

    @Test
    public void offsetsDifferencesAndOrder() {
        ElapsedTimer now = ElapsedTimer.obtain();
        ElapsedTimer past = ElapsedTimer.withOffset(500);
        ElapsedTimer future = ElapsedTimer.withOffset(-300);
        assertEquals(500, now.difference(past));
        assertEquals(-500, past.difference(now));
        assertEquals(500, past.elapsedSince(now));
        // future is 300 ms after now and past is 500 ms before it, so the gap is 800.
        assertEquals(800, future.difference(past));
        assertEquals(-200, ElapsedTimer.fromBase(200, now).difference(now));
        // later instants sort first
        assertEquals(-1, now.compareTo(past));
        assertEquals(1, past.compareTo(now));
        assertEquals(0, now.compareTo(ElapsedTimer.obtain()));
        assertEquals(now, ElapsedTimer.obtain());
        assertEquals(past, ElapsedTimer.fromBase(500, now));
        assertNotEquals(now, past);
        assertFalse(now.equals(null));
        assertFalse(now.equals("x"));
    }
}
