/*
 * Orders LocationData by latitude, then longitude, then altitude, treating two coordinates within
 * 0.000001 of each other as equal, and breaks any remaining tie by sequence and then by index.
 */
package com.fenbetia;

import java.util.Comparator;

class ApproximateComparator implements Comparator<LocationData>
{
    public int compare(LocationData df1, LocationData df2)
    {
        int cmp;

        cmp = compareWithTolerance(df1.getLatitude(), df2.getLatitude());
        if (cmp != 0)
            return cmp;
        else
        {
            cmp = compareWithTolerance(df1.getLongitude(), df2.getLongitude());
            if (cmp != 0)
                return cmp;
            else
            {
                // An entry with an altitude sorts after one without, and altitudes are compared
                // only when both entries have one.
                if (df1.hasAltitude() != df2.hasAltitude())
                    return df1.hasAltitude() ? 1 : -1;
                else if (df1.hasAltitude())
                {
                    cmp = compareWithTolerance(df1.getAltitude(), df2.getAltitude());
                    if (cmp != 0)
                        return cmp;
                }

                cmp = df1.getSequence() - df2.getSequence();
                if (cmp != 0)
                    return cmp;

                return df1.getIndex() - df2.getIndex();
            }
        }
    }

    private static int compareWithTolerance(double d1, double d2)
    {
        // Latitudes 10.0000001 and 10.0000005 differ by 0.0000004, so they count as equal and
        // longitude decides; 10.0 and 10.00001 differ by 0.00001 and go to Double.compare.
        if (Math.abs(d1 - d2) < 0.000001)
            return 0;
        else
            return Double.compare(d1, d2);
    }

    private ApproximateComparator()
    {
    }

    ApproximateComparator(ComparatorToken token)
    {
        this();
    }
}
