package com.fenbetia.spi;

/**
 * A cell as the location model knows it: its packed key.
 */
public final class CellInfo
{
    private final long key;

    public CellInfo(long key)
    {
        this.key = key;
    }

    public long getKey()
    {
        return key;
    }
}
