/*
 * Reads Android's elapsed-realtime and uptime clocks together when created, so two snapshots can
 * be subtracted to measure an interval on either clock and the gap between them.
 */
package com.fenbetia.accelerator;

import android.os.SystemClock;

class ClockSnapshot
{
    private final long elapsedRealtime = SystemClock.elapsedRealtime();
    private final long uptimeMillis = SystemClock.uptimeMillis();
    
    private ClockSnapshot() {}
    
    static ClockSnapshot now()
    {
        return new ClockSnapshot();
    }
    
    long elapsedRealtimeSince(ClockSnapshot other)
    {
        return elapsedRealtime - other.elapsedRealtime;
    }
    
    long uptimeSince(ClockSnapshot other)
    {
        return uptimeMillis - other.uptimeMillis;
    }
    
    /**
     * Elapsed realtime keeps counting through deep sleep while uptime pauses. For example, deltas
     * of 5000 and 3000 ms give 2000 ms.
     */
    long driftSince(ClockSnapshot other)
    {
        return elapsedRealtimeSince(other) - uptimeSince(other);
    }
    
    long getStartRealtime()
    {
        return elapsedRealtime;
    }
}
