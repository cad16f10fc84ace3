package com.fenbetia.spi;

import com.fenbetia.LookupMode;
import com.fenbetia.NetworkKey;

/**
 * A positioning request: the network to locate, how far to look it up, and the time allowed.
 */
public final class Request
{
    private final NetworkKey networkKey;
    private final LookupMode mode;
    private final int timeout;
    private final int resolution;

    public Request(final NetworkKey networkKey, final LookupMode mode, final int timeout, final int resolution)
    {
        this.networkKey = networkKey;
        this.mode = mode;
        this.timeout = timeout;
        this.resolution = resolution;
    }

    public NetworkKey getNetworkKey()
    {
        return networkKey;
    }

    public LookupMode getMode()
    {
        return mode;
    }

    /**
     * @return the time allowed, in milliseconds
     */
    public int getTimeout()
    {
        return timeout;
    }

    public int getResolution()
    {
        return resolution;
    }
}
