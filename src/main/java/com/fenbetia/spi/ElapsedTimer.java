package com.fenbetia.spi;

import java.io.Serializable;

/**
 * Abstraction for a current timestamp that is measured from an arbitrary base.
 * <ul>
 * <li>should not be serialized across reboots.</li>
 * <li>should not be synchronized with the wall clock.</li>
 * <li>should not be compared cross-platform
 * </ul>
 */
public abstract class ElapsedTimer implements Comparable<ElapsedTimer>, Serializable {

    private static final long serialVersionUID = 115056162806105970L;

    protected ElapsedTimer() {}

    /**
     * Retrieves the elapsed time since the this ElapsedTimer instant.
     * 
     * @return elapsed time.
     */
    public long elapsed() {
        return now() - startTime;
    }

    /**
     * Compute the elapsed time between this ElapsedTimer instant and another.
     * 
     * @param otherTimer
     *            the ElapsedTime instant to compare
     * @return otherTimer.startTime - this.startTime
     */
    public long elapsedSince(ElapsedTimer otherTimer) {
        return otherTimer.difference(this);
    }

    /**
     * Compute the elapsed time between this ElapsedTimer instant and another.
     * 
     * @return this.startTime - otherTimer.startTime
     */
    public long difference(ElapsedTimer otherTimer) {
        return startTime - otherTimer.startTime;
    };


    /**
     * Returns the current timestamp in milliseconds
     */
    protected abstract long now();

    /**
     * Comparison
     * 
     * {@inheritDoc}
     */
    public int compareTo(ElapsedTimer o) {
        return (startTime > o.startTime) ? -1 : ((startTime < o.startTime) ? 1 : 0);
    }

    /**
     * Equality. The millisecond result of now() must be the same for two
     * ElapsedTimer's to be equal
     * 
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        try {
            final ElapsedTimer otherTimer = (ElapsedTimer) o;
            return this.startTime == otherTimer.startTime;
        } catch (ClassCastException cce) {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        return (int) startTime;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return Long.toString(startTime);
    }

    /**
     * Creates an instance of a concrete subclass
     */
    @Override
    protected abstract ElapsedTimer clone();

    private long startTime = this.now();

    private static ElapsedTimer pool = null;

    public static boolean poolingEnabled;

    /**
     * Reuse or allocate an time instance
     * 
     * @return new ElapsedTimer.
     */
    public final static ElapsedTimer obtain() {
        return pool == null ? new ElapsedRealtimeTimer() : pool.clone();
    }

    /**
     * Creates an ElapsedTimer whose start instant is offset by a specified duration in the past or
     * future.
     * 
     * @param millisInPast
     *            positive values create a timestamp in the past, negative: the future
     */
    public final static ElapsedTimer withOffset(long millisInPast) {
        ElapsedTimer t = obtain();
        t.startTime -= millisInPast;
        return t;
    }

    public final static ElapsedTimer fromBase(long intervalInPast, ElapsedTimer base) {
        ElapsedTimer t = obtain();
        t.startTime = base.startTime - intervalInPast;
        return t;
    };
}
