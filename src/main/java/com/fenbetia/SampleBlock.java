package com.fenbetia;

class SampleBlock
{
    int offset, limit, width, height;

    byte flagsA, flagsB;
    byte[] payload;
    double value;
    long[] timestamps;

    int count;

    int payloadLength()
    {
        return LocationSolver.sumBytes(payload);
    }

    int totalLength()
    {
        return flagsA + flagsB + payloadLength();
    }
}
