package com.fenbetia.spi;

/**
 * A tag the location model keys by its packed cell key.
 */
public final class Pair
{
    private final long cellKey;

    public Pair(long cellKey)
    {
        this.cellKey = cellKey;
    }

    public long getCellKey()
    {
        return cellKey;
    }
}
