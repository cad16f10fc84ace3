/*
 * Holds the fixes, sources and anchor of a position listener, together with a
 * south/north/west/east bounding box. Validity rests only on the anchor, and the coordinate
 * getters give NaN when there is none.
 */
package com.fenbetia;

import java.util.Collections;
import java.util.List;

import com.fenbetia.spi.PositionFix;

/**
 * A listener for positions: the fixes and sources it has seen, the location it
 * is anchored at, and the latitude/longitude box it covers.  The empty listener
 * has no anchor and is not valid.
 */
final class PositionListener
{
    PositionListener()
    {
        // With NaN bounds, containsLatitude and containsLongitude are false for every value,
        // because any comparison with NaN is false.
        this(Collections.<PositionFix>emptyList(), Collections.<String>emptyList(), null,
             Double.NaN, Double.NaN, Double.NaN, Double.NaN);
    }

    /**
     * The lists are stored as given, not copied, so later changes by the caller show through
     * getFixes and getSources.
     */
    PositionListener(List<PositionFix> fixes, List<String> sources, LocationData anchor,
                     double south, double north, double west, double east)
    {
        this.fixes = fixes;
        this.sources = sources;
        this.anchor = anchor;
        this.south = south;
        this.north = north;
        this.west = west;
        this.east = east;
    }

    boolean isValid()
    {
        return anchor != null;
    }

    List<PositionFix> getFixes()
    {
        return fixes;
    }

    List<String> getSources()
    {
        return sources;
    }

    LocationData getAnchor()
    {
        return anchor;
    }

    double getLatitude()
    {
        return anchor == null ? Double.NaN : anchor.getLatitude();
    }

    double getLongitude()
    {
        return anchor == null ? Double.NaN : anchor.getLongitude();
    }

    boolean containsLatitude(double latitude)
    {
        // Both ends are inclusive, and a box with south above north contains no latitude.
        return south <= latitude && latitude <= north;
    }

    boolean containsLongitude(double longitude)
    {
        // There is no wrap across the antimeridian: with west 170 and east -170, longitude 175
        // fails because 175 <= -170 is false.
        return west <= longitude && longitude <= east;
    }

    private final List<PositionFix> fixes;
    private final List<String> sources;
    private final LocationData anchor;
    private final double south;
    private final double north;
    private final double west;
    private final double east;
}
