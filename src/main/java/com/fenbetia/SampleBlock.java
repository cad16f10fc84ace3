/*
 * A mutable record of offsets, bit widths, payload and timestamps. totalLength adds the two bit
 * widths to the payload length.
 */
package com.fenbetia;

class SampleBlock
{
    int offset, limit, latitudeBase, longitudeBase;

    byte latitudeBits, longitudeBits;
    byte[] payload;
    double value;
    long[] timestamps;

    int count;

    int payloadLength()
    {
        // The length comes from LocationSolver.sumBytes applied to the payload.
        return LocationSolver.sumBytes(payload);
    }

    int totalLength()
    {
        return latitudeBits + longitudeBits + payloadLength();
    }
}
