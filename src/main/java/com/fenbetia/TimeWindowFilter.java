package com.fenbetia;

import com.fenbetia.spi.ElapsedTimer;
import com.fenbetia.spi.TimedLocation;

/**
 * A time window filter used to filter out old locations.
 */

final class TimeWindowFilter implements Filter<TimedLocation> {
    /**
     * The timer time of the filter.
     */

    final ElapsedTimer timer;

    /**
     * The maximum age of any location allowed by this filter.
     */

    final long window;

    TimeWindowFilter(ElapsedTimer timer, long window) {
	this.timer = timer;
	this.window = window;
    }

    public boolean accept(TimedLocation location) {
	final ElapsedTimer locationTimer = location.getTimer();

	return (locationTimer.elapsedSince(timer) <= window);
    }
}
