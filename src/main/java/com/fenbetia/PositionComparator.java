/*
 * Orders LocationData for sorting, putting null entries first and handing every non-null pair to
 * an ApproximateComparator built from the token.
 */
package com.fenbetia;

import java.util.Comparator;

/**
 * Orders locations, null ones first, the rest as ApproximateComparator does.
 */
final class PositionComparator
    implements Comparator<LocationData>
{
    PositionComparator(ComparatorToken token)
    {
        this.delegate = new ApproximateComparator(token);
    }

    public int compare(LocationData d1, LocationData d2)
    {
        // The same reference, including two nulls, compares equal, so each check below sees at
        // most one null.
        if (d1 == d2)
            return 0;
        if (d1 == null)
            return -1;
        if (d2 == null)
            return 1;
        return delegate.compare(d1, d2);
    }

    private final Comparator<LocationData> delegate;
}
