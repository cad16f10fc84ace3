package com.fenbetia;

import com.fenbetia.spi.ElapsedTimer;

/**
 * The locations recently estimated, which the LocationEstimator blends with
 * the current one.
 */
interface SampleSource
{
    /**
     * Returns the latest location estimated, or null if there is none.
     */
    LocationData getLatest();

    /**
     * Returns the locations estimated within windowMillis before the given time.
     */
    Iterable<LocationData> getRecent(ElapsedTimer timer, long windowMillis);
}
