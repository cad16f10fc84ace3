package com.fenbetia.spi;

import java.util.Comparator;

/**
 * A fix seen by a position listener: the id of what was seen, when it was seen
 * (milliseconds), and its details (a PositionDetails where they are known).
 */
public final class PositionFix
{
    /** Orders fixes by id, then by time. */
    public static final Comparator<PositionFix> COMPARATOR = new Comparator<PositionFix>()
    {
        public int compare(PositionFix f1, PositionFix f2)
        {
            int cmp = f1.id.compareTo(f2.id);
            if (cmp != 0)
                return cmp;
            return f1.time < f2.time ? -1 : (f1.time > f2.time ? 1 : 0);
        }
    };

    public PositionFix(String id, long time, Object details)
    {
        this.id = id;
        this.time = time;
        this.details = details;
    }

    public Object getDetails()
    {
        return details;
    }

    final String id;
    final long time;
    private final Object details;
}
