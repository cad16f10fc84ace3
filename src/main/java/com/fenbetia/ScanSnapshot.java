/*
 * Immutable snapshot of a position listener, a copied list of location entries and two single
 * entries, with a total order for sorting. compareTo checks the listener's sources, fixes and
 * anchor, then first, second and the entry list, each through a lexicographic or
 * PositionComparator comparison.
 */
package com.fenbetia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.fenbetia.spi.PositionFix;
import com.fenbetia.spi.SourceOrder;

final class ScanSnapshot
    implements Comparable<ScanSnapshot>
{
    ScanSnapshot(PositionListener listener)
    {
        // An empty snapshot has no entries, and its first and second are null; compareTo passes
        // these nulls to COMPARATOR.
        this(listener, Collections.<LocationData>emptyList(), null, null);
    }

    ScanSnapshot(PositionListener listener, List<LocationData> entries, LocationData first, LocationData second)
    {
        this.listener = listener;
        // The list is copied before wrapping, so later changes to the caller's list never reach
        // the snapshot, and getEntries cannot be modified.
        this.entries = Collections.unmodifiableList(new ArrayList<LocationData>(entries));
        this.first = first;
        this.second = second;
    }

    PositionListener getListener()
    {
        return listener;
    }

    List<LocationData> getEntries()
    {
        return entries;
    }

    LocationData getFirst()
    {
        return first;
    }

    LocationData getSecond()
    {
        return second;
    }

    public int compareTo(ScanSnapshot that)
    {
        // Otherwise the first nonzero key wins: two snapshots with equal sources and fixes but
        // different anchors are ordered by anchor alone.
        if (this == that)
            return 0;

        // Both listeners must be non-null, since their sources are read directly.
        int scmp = CollectionUtils.compareLexicographically(listener.getSources(),
                                                            that.listener.getSources(),
                                                            SourceOrder.COMPARATOR);
        if (scmp != 0)
            return scmp;

        int fcmp = CollectionUtils.compareLexicographically(listener.getFixes(),
                                                            that.listener.getFixes(),
                                                            PositionFix.COMPARATOR);
        if (fcmp != 0)
            return fcmp;

        int acmp = COMPARATOR.compare(listener.getAnchor(), that.listener.getAnchor());
        if (acmp != 0)
            return acmp;

        int f1cmp = COMPARATOR.compare(this.first, that.first);
        if (f1cmp != 0)
            return f1cmp;

        int f2cmp = COMPARATOR.compare(this.second, that.second);
        if (f2cmp != 0)
            return f2cmp;

        return CollectionUtils.compareLexicographically(this.entries, that.entries, COMPARATOR);
    }

    private final PositionListener listener;
    private final List<LocationData> entries;
    private final LocationData first;
    private final LocationData second;

    /**
     * One shared PositionComparator, built with a null argument, compares every LocationData in
     * compareTo.
     */
    private static final Comparator<LocationData> COMPARATOR = new PositionComparator(null);
}
