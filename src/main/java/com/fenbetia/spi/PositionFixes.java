package com.fenbetia.spi;

import java.util.Comparator;

/**
 * Orderings of position fixes.
 */
public final class PositionFixes
{
    private PositionFixes()
    {
    }

    /** Orders fixes by id alone, whenever they were seen. */
    public static final Comparator<PositionFix> ORDER = new Comparator<PositionFix>()
    {
        public int compare(PositionFix f1, PositionFix f2)
        {
            return f1.id.compareTo(f2.id);
        }
    };
}
