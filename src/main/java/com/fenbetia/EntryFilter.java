/*
 * Decides whether a map entry's listener reports the same position fixes as the listener this
 * filter was built from. The fixes are read once in the constructor, and each accept call compares
 * against that stored list.
 */
package com.fenbetia;

import java.util.List;
import java.util.Map;

import com.fenbetia.spi.PositionFix;
import com.fenbetia.spi.PositionFixes;

class EntryFilter
    implements Filter<Map.Entry<PositionListener, LocationData>>
{
    public boolean accept(Map.Entry<PositionListener, LocationData> entry)
    {
        // Compares the entry key's current fixes with the stored list using PositionFixes.ORDER.
        // The entry's LocationData value plays no part.
        return CollectionUtils.sameElementsInOrder(entry.getKey().getFixes(),
                                                   fixes,
                                                   PositionFixes.ORDER);
    }

    private EntryFilter(PositionListener listener)
    {
        fixes = listener.getFixes();
    }

    private final List<PositionFix> fixes;
}
