package com.fenbetia.spi;

import android.os.SystemClock;

/**
 * Implementation of ElapsedTimer that uses SystemClock.elapsedRealtime() to retrieve the current
 * timestamp in ms.
 */
public final class ElapsedRealtimeTimer extends ElapsedTimer {

    /**
     * {@inheritDoc}
     */
    @Override
    public long now() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Creates an instance of a concrete subclass
     */
    @Override
    protected ElapsedTimer clone() {
        return new ElapsedRealtimeTimer();
    }
}
