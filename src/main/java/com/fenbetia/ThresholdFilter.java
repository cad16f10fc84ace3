/*
 * Accepts readings whose score, with or without the SSID, is strictly above the index threshold.
 */
package com.fenbetia;

class ThresholdFilter
    implements Filter<Reading>
{
    ThresholdFilter(CacheIndex index,
                    boolean includeSsid)
    {
        outer = index;
        this.includeSsid = includeSsid;
    }

    public boolean accept(Reading reading)
    {
        // The threshold is read on every call, and a score equal to it is rejected.
        return Scorer.score(reading, includeSsid) > outer.threshold;
    }

    final CacheIndex outer;
    final boolean includeSsid;
}
