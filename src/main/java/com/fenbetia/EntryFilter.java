package com.fenbetia;

import java.util.List;
import java.util.Map;

import com.fenbetia.spi.PositionFix;
import com.fenbetia.spi.PositionFixes;

class EntryFilter
    implements Filter<Map.Entry<PositionListener, LocationData>>
{
    public boolean accept(Map.Entry<PositionListener, LocationData> locations)
    {
        return CollectionUtils.sameElementsInOrder(locations.getKey().getFixes(),
                                                   ssids,
                                                   PositionFixes.ORDER);
    }

    private EntryFilter(PositionListener listener)
    {
        ssids = listener.getFixes();
    }

    private final List<PositionFix> ssids;
}
