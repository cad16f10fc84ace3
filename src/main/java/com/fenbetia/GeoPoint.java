package com.fenbetia;

/**
 * A point on the earth, in degrees of latitude and longitude.
 */
public class GeoPoint
{
    // loop guards read by callers; a loop runs through unless set
    static boolean flag = false;
    static boolean loopOnce = false;

    private final double latitude;
    private final double longitude;

    // weights the weight comparators order points by
    double primaryWeight;
    double secondaryWeight;
    double tertiaryWeight;

    public GeoPoint(double latitude, double longitude)
    {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    @Override
    public String toString()
    {
        return latitude + "," + longitude;
    }
}
