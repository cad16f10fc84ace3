package com.fenbetia;

import java.util.Map;

class EntryToPairMapper
    extends Converter<Map.Entry<PositionListener, LocationData>, Pair<Integer, Integer>>
{
    @Override
    public Pair<Integer, Integer> convert(Map.Entry<PositionListener, LocationData> locations)
    {
        return Pair.of(Integer.valueOf(locations.getValue().getPrimaryCount()),
                       Integer.valueOf(locations.getValue().getSecondaryCount()));
    }

    private EntryToPairMapper()
    {
    }
}
