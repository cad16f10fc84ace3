package com.fenbetia.spi;

import java.util.Comparator;

/**
 * A measurement taken at the instant of its timer.
 */
public class Measurement implements TimedLocation
{
    /**
     * Orders measurements as their timers do: the most recent first.
     */
    public static final Comparator<Measurement> COMPARATOR = new Comparator<Measurement>() {
        public int compare(Measurement m1, Measurement m2)
        {
            return m1.getTimer().compareTo(m2.getTimer());
        }
    };

    public Measurement(ElapsedTimer timer)
    {
        this.timer = timer;
    }

    public ElapsedTimer getTimer()
    {
        return timer;
    }

    private final ElapsedTimer timer;
}
