/*
 * Holds an immutable location result: latitude, longitude, an integer quality, the Provider it
 * came from and a time. All five are set once in the constructor and exposed only through getters.
 * No value is checked or converted, so units and ranges are whatever the caller passes.
 */
package com.fenbetia;

import com.fenbetia.spi.Provider;

/**
 * A location result: coordinates, quality, source and time.
 */
public class BaseLocation
{
    private final double latitude;
    private final double longitude;
    private final int quality;
    private final Provider source;
    private final long time;

    public BaseLocation(double latitude, double longitude, int quality,
                        Provider source, long time)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.quality = quality;
        this.source = source;
        this.time = time;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public int getQuality()
    {
        return quality;
    }

    public Provider getSource()
    {
        return source;
    }

    public long getTime()
    {
        return time;
    }
}
