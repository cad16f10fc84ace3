/*
 * Maps each scan session to a per-channel value and counts the sessions in which every requested
 * channel is present and no longer -1.
 */
package com.fenbetia;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.fenbetia.spi.ScanRecord;
import com.fenbetia.spi.Session;

class CoverageMap extends HashMap<Session, Map<Channel, Integer>>
{
    private CoverageMap()
    {
        // instances are made by create()
    }

    static CoverageMap create(List<ScanRecord> scans, Set<Channel> channels)
    {
        CoverageMap map = new CoverageMap();

        // With no channels the map stays empty, so countCovered then returns 0.
        if (channels.isEmpty())
            return map;

        // every session starts with each channel set to -1
        Map<Channel, Integer> spec = new EnumMap<Channel, Integer>(Channel.class);
        for (Channel channel: channels)
            spec.put(channel, -1);

        // Each session gets its own copy of spec, so writing one session's channels never changes
        // another's; a session repeated in scans keeps a single key.
        for (ScanRecord scan: scans)
            map.put(scan.getSession(), new EnumMap<Channel, Integer>(spec));

        return map;
    }

    int countCovered(Set<Channel> channels)
    {
        int count = 0;

        // With channels {A, B}, a session holding {A=3, B=-1} is not counted, while {A=3, B=0} is.
        for (Map<Channel, Integer> variants: values())
        {
            assert variants.size() <= channels.size();

            // a channel still at -1 was not seen in this session
            if (variants.size() >= channels.size() && !variants.containsValue(-1))
                ++count;
        }

        return count;
    }

}
