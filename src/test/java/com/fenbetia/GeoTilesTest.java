/*
 * Tests for GeoTiles' tile grid: encoding a point at a level into a long, decoding it back to the
 * cell corner, rescaling between levels, parsing hex text, and listing neighbouring tiles ring by
 * ring. The private ring helper measures how many cells apart two tiles lie so that ring order can
 * be checked.
 */
package com.fenbetia;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;

public class GeoTilesTest {
    @Test(timeout = 10000)
    public void appListsTilesAroundAPoint() {
        long tile = GeoTiles.encodeTile(47.6, -122.3, 1); // quarter-degree cells
        // Asking for 9 tile strings gives 9 entries; asking for 1 gives just the tile's own
        // formatted string.
        assertEquals(9, GeoTiles.nearbyTileStrings(tile, 1, 9).size());
        assertEquals(Arrays.asList(GeoTiles.formatTile(tile, 1)), GeoTiles.nearbyTileStrings(tile, 1, 1));
        // A count of zero gives an empty list.
        assertTrue(GeoTiles.nearbyTiles(tile, 1, 0).isEmpty());
    }

    @Test
    public void decodeGivesTheCellAPointLiesIn() {
        double[][] points = { { 0, 0 }, { -33.87, 151.21 }, { 89.99, -179.99 }, { -0.001, 0.3 } };
        for (int level = 0; level <= 4; level++) {
            // A cell's side in degrees is 1/4^level: 1 at level 0, 0.25 at level 1, 1/16 at level
            // 2.
            double size = 1.0 / (1 << (2 * level));
            for (double[] p : points) {
                GeoPoint c = GeoTiles.decodeTile(GeoTiles.encodeTile(p[0], p[1], level), level);
                // Decoding gives the cell's south-west corner, so the point lies at or above it
                // and below the corner plus one cell.
                assertTrue(c.getLatitude() <= p[0] && p[0] < c.getLatitude() + size);
                assertTrue(c.getLongitude() <= p[1] && p[1] < c.getLongitude() + size);
            }
        }
    }

    @Test
    public void rescaleAndParse() {
        long fine = GeoTiles.encodeTile(-33.87, 151.21, 3);
        // Rescaling to a coarser level gives the same tile as encoding directly at that level.
        assertEquals(GeoTiles.encodeTile(-33.87, 151.21, 1), GeoTiles.rescaleTile(fine, 3, 1));
        long coarse = GeoTiles.encodeTile(-33.87, 151.21, 1);
        // Rescaling to a finer level gives the fine cell that shares the coarse cell's corner.
        GeoPoint c = GeoTiles.decodeTile(GeoTiles.rescaleTile(coarse, 1, 3), 3);
        assertEquals(GeoTiles.decodeTile(coarse, 1).getLatitude(), c.getLatitude(), 0);
        assertEquals(GeoTiles.decodeTile(coarse, 1).getLongitude(), c.getLongitude(), 0);
        assertEquals(coarse, GeoTiles.rescaleTile(coarse, 1, 1));

        Result2<Long, Integer> parsed = GeoTiles.parseTile("1234abcd");
        assertEquals(Long.valueOf(0x1234abcdL), parsed.first);
        // For this eight-digit string the second part is 4.
        assertEquals(Integer.valueOf(4), parsed.second);
        assertNull(GeoTiles.parseTile("12g4"));
        long north = GeoTiles.encodeTile(45.5, 10.5, 12); // top bit set
        // Long.toHexString gives the unsigned form, so parsing must accept a value with its top
        // bit set without overflow.
        assertEquals(Long.valueOf(north), GeoTiles.parseTile(Long.toHexString(north)).first);
    }

    @Test
    public void nearbyTilesComeInExpandingRings() {
        long tile = GeoTiles.encodeTile(10.1, 20.1, 1);
        // 24 tiles are the 8 of the first ring and the 16 of the second. They are distinct and
        // exclude the starting tile.
        List<Long> near = GeoTiles.nearbyTiles(tile, 1, 24);
        assertEquals(24, near.size());
        assertEquals(24, new HashSet<Long>(near).size());
        assertFalse(near.contains(tile));
        // The first 8 tiles lie one cell away and the next 16 lie two cells away.
        for (int i = 0; i < near.size(); i++)
            assertEquals(i < 8 ? 1 : 2, ring(tile, near.get(i), 1, 0.25));
    }

    @Test
    public void nearbyTilesSkipThePoleAndWrapTheDateLine() {
        // At level 0 this is the 1-degree cell at latitude 89 and longitude 179. Its ring has no
        // row above, leaving 178 and -180 in its own row and 178, 179 and -180 below: 5 tiles.
        long polar = GeoTiles.encodeTile(89.5, 179.5, 0);
        List<Long> near = GeoTiles.nearbyTiles(polar, 0, 5);
        assertEquals(5, new HashSet<Long>(near).size());
        boolean wrapped = false;
        for (Long t : near) {
            GeoPoint p = GeoTiles.decodeTile(t, 0);
            assertTrue(p.getLatitude() <= 89);
            assertEquals(1, ring(polar, t, 0, 1));
            // A neighbour east of 179 wraps to -180.
            wrapped |= p.getLongitude() == -180;
        }
        assertTrue(wrapped);
    }

    // Chebyshev distance in cells between two tiles, wrapping longitude
    private static int ring(long a, long b, int level, double size) {
        GeoPoint p = GeoTiles.decodeTile(a, level), q = GeoTiles.decodeTile(b, level);
        double dLng = Math.abs(p.getLongitude() - q.getLongitude());
        // Folds the gap so that cells 359 degrees apart count as 1 degree apart.
        dLng = Math.min(dLng, 360 - dLng);
        // The larger of the two gaps, divided by the cell size and rounded, gives the ring number.
        return (int) Math.round(Math.max(Math.abs(p.getLatitude() - q.getLatitude()), dLng) / size);
    }
}
