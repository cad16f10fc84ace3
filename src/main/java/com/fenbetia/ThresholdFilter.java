package com.fenbetia;

class ThresholdFilter
    implements Filter<Reading>
{
    ThresholdFilter(CacheIndex index,
                    boolean onlyStrong)
    {
        outer = index;
        includeSsid = onlyStrong;
    }

    public boolean accept(Reading reading)
    {
        return Scorer.score(reading, includeSsid) > outer.threshold;
    }

    final CacheIndex outer;
    final boolean includeSsid;
}
