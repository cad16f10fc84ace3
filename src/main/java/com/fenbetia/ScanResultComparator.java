/*
 * Total order on LocationData with nulls first, then name, latitude, longitude, priority,
 * altitude, accuracy and finally sequence, comparing doubles exactly.
 */
package com.fenbetia;

import java.util.Comparator;

final class ScanResultComparator
    implements Comparator<LocationData>
{
    public int compare(LocationData entry1, LocationData entry2)
    {
        if (entry1 == entry2)
            return 0;
        if (entry1 == null)
            return -1;
        if (entry2 == null)
            return 1;

        // Both names must be non-null, since compareTo is called on them directly.
        int ncmp = entry1.getName().compareTo(entry2.getName());
        if (ncmp != 0)
            return ncmp;

        // Double.compare has no tolerance, unlike ApproximateComparator, and orders -0.0 before
        // 0.0 and NaN after every other value.
        int lacmp = Double.compare(entry1.getLatitude(), entry2.getLatitude());
        if (lacmp != 0)
            return lacmp;

        int locmp = Double.compare(entry1.getLongitude(), entry2.getLongitude());
        if (locmp != 0)
            return locmp;

        int pcmp = entry1.getPriority() - entry2.getPriority();
        if (pcmp != 0)
            return pcmp;

        // An entry without altitude sorts before one with it, and the same rule holds for accuracy
        // below.
        if (entry1.hasAltitude() != entry2.hasAltitude())
            return entry1.hasAltitude() ? 1 : -1;
        else if (entry1.hasAltitude())
        {
            int acmp = Double.compare(entry1.getAltitude(), entry2.getAltitude());
            if (acmp != 0)
                return acmp;
        }

        if (entry1.hasAccuracy() != entry2.hasAccuracy())
            return entry1.hasAccuracy() ? 1 : -1;
        else if (entry1.hasAccuracy())
        {
            int acmp = Double.compare(entry1.getAccuracy(), entry2.getAccuracy());
            if (acmp != 0)
                return acmp;
        }

        return entry1.getSequence() - entry2.getSequence();
    }
}
