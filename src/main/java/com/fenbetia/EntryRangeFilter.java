/*
 * Accepts map entries whose PositionListener key falls within a bounding PositionListener's range.
 */
package com.fenbetia;

import java.util.Map;

class EntryRangeFilter<T> implements Filter<Map.Entry<PositionListener, T>>
{
    private final PositionListener bounds;

    private EntryRangeFilter(PositionListener listener)
    {
        bounds = listener;
    }

    public boolean accept(Map.Entry<PositionListener, T> entry)
    {
        // Both coordinates must pass; latitude alone is not enough.
        return bounds.containsLatitude(entry.getKey().getLatitude())
            && bounds.containsLongitude(entry.getKey().getLongitude());
    }
}
