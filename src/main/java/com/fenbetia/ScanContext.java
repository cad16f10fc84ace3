package com.fenbetia;

/**
 * The context a scan response is read in: the number of the scan, which every
 * location read from its response carries as its sequence.
 */
final class ScanContext
{
    ScanContext(int sequence)
    {
        this.sequence = sequence;
    }

    int getSequence()
    {
        return sequence;
    }

    private final int sequence;
}
