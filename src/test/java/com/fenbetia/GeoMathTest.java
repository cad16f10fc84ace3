/*
 * Tests for GeoTiles' point geometry: distance, speed, bearing, and folding angles into one of two
 * ranges, one centered on zero and one not.
 */
package com.fenbetia;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class GeoMathTest {
    @Test
    public void appMeasuresATrip() {
        GeoPoint home = new GeoPoint(47.6062, -122.3321), office = new GeoPoint(47.6205, -122.3493);
        double d = GeoTiles.distanceBetween(home, office);
        // About 2.05 km between two points roughly 1.6 km apart in latitude and 1.3 km in
        // longitude.
        assertEquals(2047.7, d, 0.1);
        // The elapsed time is in milliseconds: 600000 ms is 600 s, so the speed is the distance
        // over 600.
        assertEquals(d / 600, GeoTiles.speedMetersPerSecond(home, office, 600000), 1e-9);
        double b = GeoTiles.bearingBetween(home, office);
        // Bearings are signed degrees, and negative values lie west of north.
        assertEquals(-39, b, 1); // north-west
    }

    @Test
    public void noSpeedWithoutTimeAndNoBearingWithoutMove() {
        // Zero elapsed time gives no speed, and identical points give no bearing; both return null
        // rather than a number.
        assertNull(GeoTiles.speedMetersPerSecond(new GeoPoint(0, 0), new GeoPoint(0, 1), 0));
        assertNull(GeoTiles.bearingBetween(new GeoPoint(5, 5), new GeoPoint(5, 5)));
    }

    @Test
    public void anglesAreNormalizedOnlyWhenMostLieOutside() {
        // Whether the list is rewritten depends on the whole list: 350 becomes -10 beside 10 and
        // 20 but stays 350 beside 100 and 200.
        assertEquals(Arrays.asList(-10.0, 10.0, 20.0), normalized(true, 350, 10, 20));
        assertEquals(Arrays.asList(350.0, 100.0, 200.0), normalized(true, 350, 100, 200));
        assertEquals(Arrays.asList(10.0, 350.0, 180.0, 200.0), normalized(true, 10, 350, 180, 200));
        assertEquals(Arrays.asList(190.0, 170.0, 10.0), normalized(false, -170, 170, 10));
        assertEquals(-90.0, GeoTiles.normalizeAngle(270, true), 0);
        // In the centered range 180 stays 180, while 270 maps to -90.
        assertEquals(180.0, GeoTiles.normalizeAngle(180, true), 0);
        assertEquals(270.0, GeoTiles.normalizeAngle(-90, false), 0);
    }

    private static List<Double> normalized(boolean centered, double... angles) {
        List<Double> list = new ArrayList<Double>();
        for (double a : angles)
            list.add(a);
        GeoTiles.normalizeAngles(list, centered);
        return list;
    }
}
