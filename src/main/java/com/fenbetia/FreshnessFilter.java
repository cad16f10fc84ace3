/*
 * Accepts scan entries whose timestamp lies within window of the reference time now, measured with
 * elapsedSince.
 */
package com.fenbetia;

import com.fenbetia.spi.ElapsedTimer;
import com.fenbetia.spi.ScanEntry;

class FreshnessFilter
    implements Filter<ScanEntry>
{
    FreshnessFilter(FreshnessOwner outer, ElapsedTimer now, long window)
    {
        this.outer = outer;
        this.now = now;
        this.window = window;
    }

    public boolean accept(ScanEntry entry)
    {
        ElapsedTimer timestamp = entry.getTimestamp();

        // The bound is inclusive: an entry exactly window away is kept.
        return (timestamp.elapsedSince(now) <= window);
    }

    final FreshnessOwner outer;
    final ElapsedTimer now;
    final long window;
}
