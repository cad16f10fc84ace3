package com.fenbetia.spi;

/**
 * An entry of a scan, stamped with the time it was seen.
 */
public final class ScanEntry
{
    public ScanEntry(ElapsedTimer timestamp)
    {
        this.timestamp = timestamp;
    }

    public ElapsedTimer getTimestamp()
    {
        return timestamp;
    }

    private final ElapsedTimer timestamp;
}
