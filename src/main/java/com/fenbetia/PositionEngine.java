package com.fenbetia;

import com.fenbetia.spi.ElapsedTimer;

/**
 * Interface for a position engine.
 */
interface PositionEngine {
    /**
     * Starts the engine.
     */
    void start();

    /**
     * Attaches a timer.
     */
    void attach(ElapsedTimer timer);

    /**
     * Computes an offset from the given time and timer.
     */
    long computeOffset(long remoteTime, ElapsedTimer timer);

    /**
     * Accepts or rejects a measurement, and computes a new offset if
     * necessary.
     *
     * @param offset current offset
     */
    Result2<Boolean, Long> resolveCandidate(long localTime, Result2<Boolean, Long> offset, ElapsedTimer timer);

    /**
     * Stops the engine.
     */
    void stop();

    boolean isReady(long offset);

    boolean isExpired(long offset);

    /**
     * Computes the next time for the given offset.
     */
    long nextTime(long offset);

    /**
     * Called on engine to tell it that time has advanced to a new
     * localTime.
     *
     * @param localTime local time
     */
    void advanceTo(long localTime);

    /**
     * Enables/disables further measurements.
     */
    void setEnabled(boolean enabled);

    void setListener(PositionListener listener);

    /**
     * Re-configures the engine with new parameters.
     *
     * @param timer      timer with new parameters
     * @param forceTotal whether to force a full refresh
     */
    void configure(ElapsedTimer timer, boolean forceTotal);
}
