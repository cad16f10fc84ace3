/*
 * Turns a listener-to-LocationData entry into a pair holding the value's primary and secondary
 * counts. The key is ignored.
 */
package com.fenbetia;

import java.util.Map;

class EntryToPairMapper
    extends Converter<Map.Entry<PositionListener, LocationData>, Pair<Integer, Integer>>
{
    @Override
    public Pair<Integer, Integer> convert(Map.Entry<PositionListener, LocationData> entry)
    {
        // The primary count goes first and the secondary count second.
        return Pair.of(Integer.valueOf(entry.getValue().getPrimaryCount()),
                       Integer.valueOf(entry.getValue().getSecondaryCount()));
    }

    private EntryToPairMapper()
    {
    }
}
