package com.fenbetia;

import com.fenbetia.spi.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Geo tile helper functions.
 */
public class GeoTiles
{
    /**
     * Returns the distance, in meters, between (lat1, lng1) and
     * (lat2, lng2).
     *
     * @param lat1 latitude in degrees
     * @param lng1 longitude in degrees
     * @param lat2 latitude in degrees
     * @param lng2 longitude in degrees
     * @return distance in meters
     */
    public static double distanceMeters(double lat1, double lng1, double lat2, double lng2)
    {
        // identical points are exactly zero apart
        if((lat1 == lat2) && (lng1 == lng2))
            return(0.0);

        // mean radius of earth, in meters
        final double MEAN_EARTH_RADIUS = 6372800.0;

        // convert to radians
        final double PI_OVER_180 = Math.PI / 180.0;
        double lat1r = lat1 * PI_OVER_180;
        double lng1r = lng1 * PI_OVER_180;
        double lat2r = lat2 * PI_OVER_180;
        double lng2r = lng2 * PI_OVER_180;

        // distance = MEAN_EARTH_RADIUS * central_angle
        //
        // central_angle = arccos[sin(lat1r) sin(lat2r) + cos(lat1r) * cos(lat2r) * cos(lng1r - lng2r)]
        //
        // but the vagaries of floating-point math (which result in
        // computing sin^2(x) + cos^2(x) as 0.999...996 instead of
        // exactly 1) can cause the stuff inside the arccos to
        // be less than -1 or greater than 1 by very small amounts.
        // we enforce the constraint manually.

        double centralAngle =
            Math.acos(MathUtils.clampDouble((Math.sin(lat1r) * Math.sin(lat2r)) +
                                            (Math.cos(lat1r) * Math.cos(lat2r) * Math.cos(lng1r - lng2r)),
                                            -1.0,
                                            1.0));

        double distance = MEAN_EARTH_RADIUS * centralAngle;

        assert (!Double.isInfinite(distance));
        assert (!Double.isNaN(distance));

        return(distance);
    }

    /**
     * Returns the distance, in meters, between two points.
     *
     * @param a the first point
     * @param b the second point
     * @return distance in meters
     */
    public static double distanceBetween(GeoPoint a, GeoPoint b)
    {
        return(distanceMeters(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude()));
    }

    /**
     * Returns an estimate of the speed, in meters per second, between
     * two positions, given the elapsed time between them.
     *
     * @param from starting point
     * @param to ending point
     * @param elapsedTimeMillis elapsed time, in milliseconds
     * @return estimate of speed in meters per second, or null if it
     * can't be calculated
     */
    public static Double speedMetersPerSecond(GeoPoint from, GeoPoint to, long elapsedTimeMillis)
    {
        double elapsedTimeSeconds = elapsedTimeMillis / 1000.0;
        assert (elapsedTimeSeconds >= 0.0);
        if(elapsedTimeSeconds == 0.0)
            return(null);

        double distanceMeters = distanceBetween(from, to);

        return(distanceMeters / elapsedTimeSeconds);
    }

    /**
     * Returns the bearing, in degrees, from (lat1, lng1) to (lat2, lng2).
     *
     * @param lat1 latitude in degrees
     * @param lng1 longitude in degrees
     * @param lat2 latitude in degrees
     * @param lng2 longitude in degrees
     * @return bearing in degrees, or null if it can't be calculated
     */
    public static Double bearingDegrees(double lat1, double lng1, double lat2, double lng2)
    {
        // convert to radians
        final double PI_OVER_180 = Math.PI / 180.0;
        double lat1r = lat1 * PI_OVER_180;
        double lng1r = lng1 * PI_OVER_180;
        double lat2r = lat2 * PI_OVER_180;
        double lng2r = lng2 * PI_OVER_180;

        double y = Math.sin(lng2r - lng1r) * Math.cos(lat2r);
        double x = (Math.cos(lat1r) * Math.sin(lat2r)) - (Math.sin(lat1r) * Math.cos(lat2r) * Math.cos(lng2r - lng1r));

        if((y == 0.0) && (x == 0.0))
            return(null);

        return(Math.atan2(y, x) * (180.0 / Math.PI));
    }

    /**
     * Returns the bearing, in degrees, from one point to another.
     *
     * @param from starting point
     * @param to ending point
     * @return bearing in degrees, or null if it can't be calculated
     */
    public static Double bearingBetween(GeoPoint from, GeoPoint to)
    {
        return(bearingDegrees(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude()));
    }

    /**
     * If more than half of the given angles are outside of the
     * "normal" range, then normalize all of them.
     *
     * @param angles list of angles to normalize (updated in place)
     * @param centered if true, angles in [0, 360) are wrapped into
     * (-180, +180]; if false, angles in (-180, +180] are wrapped into
     * [0, 360)
     */
    public static void normalizeAngles(List<Double> angles, boolean centered)
    {
        // count how many are outside of the "normal" range
        int numOutside = 0;
        for(Double angle : angles)
        {
            if(isOutsideHemisphere(angle.doubleValue(), centered))
                ++ numOutside;
        }

        if(numOutside > (angles.size() / 2))
        {
            int i = 0;
            for(Double angle : angles)
            {
                angles.set(i, normalizeAngle(angle.doubleValue(), centered));
                ++ i;
            }
        }
    }

    /**
     * Normalizes an angle into the desired range.
     *
     * @param angle angle in degrees to normalize
     * @param centered if true, angles in [0, 360) are wrapped into
     * (-180, +180]; if false, angles in (-180, +180] are wrapped into
     * [0, 360)
     * @return normalized angle
     */
    public static double normalizeAngle(double angle, boolean centered)
    {
        return(wrapDegrees(angle, centered));
    }

    /**
     * Wraps an angle so that it falls within the desired range.
     *
     * @param angleDegrees angle, in degrees, to wrap
     * @param centered if true, angles in [0, 360) are wrapped into
     * (-180, +180]; if false, angles in (-180, +180] are wrapped into
     * [0, 360)
     * @return input angle, wrapped as appropriate
     */
    private static double wrapDegrees(double angleDegrees, boolean centered)
    {
        if(centered)
        {
            if(angleDegrees > 180.0)
                angleDegrees -= 360.0;
        }
        else
        {
            if(angleDegrees < 0.0)
                angleDegrees += 360.0;
        }

        return(angleDegrees);
    }

    /**
     * Given an input angle, returns true if the angle is not within
     * the "normal" half-circle.
     *
     * @param degrees the angle to examine, in degrees
     * @param centered if true, the angle is taken to be in [0, 360)
     * and is outside if it is below 90 or above 270; if false, the
     * angle is taken to be in (-180, +180] and is outside if it is
     * below -90 or above 90
     * @return true if angle is outside the hemisphere, false otherwise
     */
    private static boolean isOutsideHemisphere(double degrees, boolean centered)
    {
        if(centered)
            return((degrees < 90.0) || (degrees > 270.0));
        else
            return((degrees < -90.0) || (degrees > 90.0));
    }

    // the world is divided into "tiles" according to latitude and
    // longitude, after the following transformations:
    //
    // lat0 = lat + 90,  0 <= lat0 <= 180
    // lng0 = lng + 180, 0 <= lng0 <= 360
    //
    // the integer parts select a one-degree cell, and the fractional
    // parts locate the point within that cell.
    //
    // for a given level, a tile number looks like the following:
    //
    // [T][B]
    //
    // where:
    //
    //  * T = 360 * floor(lat0) + floor(lng0), T < 64800
    //  * B holds 4 * level bits: the fractional parts, each scaled to
    //    2^(2 * level) steps, with their bits interleaved

    // maximum supported level when encoding
    private static final int TILE_LEVEL_MAX = 12;

    // maximum supported level when decoding and finding nearby tiles
    private static final int TILE_LEVEL_DECODE_MAX = 4;

    /**
     * Encodes the given geographic location as a "tile" number
     * at the given resolution level.
     *
     * @param lat latitude in degrees
     * @param lng longitude in degrees
     * @param level tile resolution level
     * @return tile number
     */
    public static long encodeTile(double lat, double lng, int level)
    {
        assert (level <= TILE_LEVEL_MAX);

        // shift into non-negative ranges
        lat += 90.0; // 0 <= lat <= 180
        lng += 180.0; // 0 <= lng <= 360

        // create our T field
        final int t_y = (int) Math.floor(lat);
        final int t_x = Math.min((int) Math.floor(lng), 359); // +180 stays in the last column

        // fractional parts within the cell
        final double i_y0 = lat - Math.floor(lat);
        final double i_x0 = lng - t_x;

        // create B fields
        final int b_shift = level * 4;
        final int b_width = 1 << (level * 2);
        final double bounds[] = { 0.0, b_width - 1 }; // bounds to b_t
        final int b_x = (int) MathUtils.clampToRange((i_x0 * b_width), bounds);
        final int b_y = (int) MathUtils.clampToRange((i_y0 * b_width), bounds);

        // assemble the tile: T in the high bits, interleaved B below
        return((((long) (360 * t_y + t_x)) << b_shift) | interleaveCoords(new int[] { b_x, b_y }, 64));
    }

    /**
     * Decodes the given geographic location from a "tile" number
     * at the given resolution level.
     *
     * @param tile tile number
     * @param level tile resolution level
     *
     * @return geographic tile location
     */
    public static GeoPoint decodeTile(long tile, int level)
    {
        assert (level <= TILE_LEVEL_DECODE_MAX);

        // split the tile into T and the interleaved B value
        final int b_shift = level * 4;
        final int b_width = 1 << (level * 2);
        final int b_mask = (1 << b_shift) - 1;
        final long t_i = tile >>> b_shift;
        final long b = tile & b_mask;

        assert ((tile >>> b_shift) < 64800L);

        // deinterleave to get the lat and lng
        final int[] ab = deinterleaveCoords(b, 16);
        final double i_y0 = (double) ab[1] / b_width;
        final double i_x0 = (double) ab[0] / b_width;
        final double lat = (t_i / 360) + i_y0;
        final double lng = (t_i % 360) + i_x0;

        return(new GeoPoint(MathUtils.clampDouble(lat - 90.0, -90.0, 90.0),
                            MathUtils.clampDouble(lng - 180.0, -180.0, 180.0)));
    }

    /**
     * Rescales a tile number from one resolution to another.
     *
     * @param tile tile number
     * @param level the tile level
     * @param newLevel the new tile level
     * @return new tile at new level
     */
    public static long rescaleTile(long tile, int level, int newLevel)
    {
        assert (level <= TILE_LEVEL_MAX);
        assert (newLevel <= TILE_LEVEL_MAX);

        if(level == newLevel)
            return(tile);

        // each difference of one level translates into a
        // shift of 4 bits
        final int b_shift = 4 * Math.abs(newLevel - level);
        if(level < newLevel) // e.g., 4 to 12
            tile <<= b_shift;
        else
            tile >>>= b_shift;

        return(tile);
    }

    /**
     * Formats the given tile, at the given level, as a string.
     *
     * @param tile the tile number
     * @param level the tile level
     * @return string representation of the tile
     */
    public static String formatTile(long tile, int level)
    {
        assert (level <= TILE_LEVEL_MAX);
        return(String.format(strings[0] + (level + 4) + "", tile));
    }

    /**
     * Parses a hexadecimal string representation of a tile, and
     * returns the tile number and level.
     *
     * @param tile the tile string
     * @return the parsed tile number and level, or null if the tile
     * couldn't be parsed
     */
    public static Result2<Long, Integer> parseTile(String tile)
    {
        assert (tile.length() >= 4);

        try
        {
            long unscaledTile = Long.parseUnsignedLong(tile, 16);
            return(Result2.of(unscaledTile, tile.length() - 4));
        }
        catch(NumberFormatException ex)
        {
            return(null);
        }
    }

    /**
     * Returns, in "expanding square" order, secondary tiles adjacent
     * to a tile location.
     *
     * @param tile the tile
     * @param level the tile level
     * @param numNearby the number of nearby tiles to return
     * @return list of nearby tiles, not including the tile itself
     */
    public static List<Long> nearbyTiles(long tile, int level, int numNearby)
    {
        assert (level <= TILE_LEVEL_DECODE_MAX);

        if(level > TILE_LEVEL_DECODE_MAX)
        {
            Logger.getLogger(GeoTiles.class).warn(strings[1]);
            return(new ArrayList<Long>());
        }

        final int b_shift = level * 4;
        final int b_coord_bits = level * 2;
        final int tile_correction_mask = (1 << b_coord_bits) - 1;
        final int b_mask = (1 << b_shift) - 1;

        // split the tile into T and B
        final long t_i = tile >>> b_shift;
        final long b = tile & b_mask;
        final int num_lng = 360;
        final int num_lat = 180;

        // sanity-check the number of requested tiles
        if(DebugFlags.isEnabled())
        {
            final long num_tiles = num_lng * num_lat;
            assert (numNearby < (num_tiles * (1 << b_shift)));
            assert ((tile >> b_shift) < num_tiles);
        }

        // re-decode the tile
        final int[] ab = deinterleaveCoords(b, 16);
        final int b_y = ab[1];
        final int b_x = ab[0];
        // {x, y} step of each side, by square parity: odd squares go east
        // then north, even squares west then south
        final int nearby_t_offset[][][] = { { { -1, 0 }, { 0, -1 } }, { { 1, 0 }, { 0, 1 } } };

        final int[] t = { b_x, b_y };
        long nt;
        final List<Long> nearby = new ArrayList<Long>(numNearby);

        // look through each concentric square circling the main tile
        for(int square = 1; nearby.size() < numNearby; ++ square)
        {
            // look through each side of the square
            for(int side_i = 0; side_i < 2; ++ side_i)
            {
                // for each cell along the side...
                for(int cell_i = 0; cell_i < square; ++ cell_i)
                {
                    // get the new t
                    final int [] t_i_offset = new int[2];
                    final int [] t_offset = new int[2];
                    for(int i = 0; i < 2; ++ i)
                    {
                        t[i] += nearby_t_offset[square & 1][side_i][i]; // uses T, sets T
                        t_offset[i] = t[i] & tile_correction_mask; // B
                        t_i_offset[i] = t[i] >> b_coord_bits; // I
                    }

                    // add the updated tile to the results if we can do so
                    // cleanly
                    nt = offsetTile(t_i, t_i_offset, new int[] { num_lng, num_lat });
                    if(nt >= 0)
                    {
                        nearby.add((nt << b_shift) |
                                   interleaveCoords(t_offset, 16));

                        // short circuit if we have enough tiles
                        if(nearby.size() == numNearby)
                            return(nearby);
                    }
                }
            }
        }
        return(nearby);
    }

    /**
     * Returns the tile and its nearby tiles, formatted as strings.
     *
     * @param tile the tile
     * @param tileLevel the tile level
     * @param numTiles the total number of tiles to return, including
     * the tile itself
     * @return the formatted tile followed by its nearby tiles
     */
    public static List<String> nearbyTileStrings(long tile, int tileLevel, int numTiles)
    {
        assert (numTiles > 0);

        final List<Long> longNearbyTiles = nearbyTiles(tile, tileLevel, numTiles - 1);

        // prepend the tile itself
        final List<String> nearbyTiles = new ArrayList<String>(numTiles);
        nearbyTiles.add(GeoTiles.formatTile(tile, tileLevel));

        // add the rest of the results
        for(Long longTile : longNearbyTiles)
        {
            nearbyTiles.add(GeoTiles.formatTile(longTile, tileLevel));
        }

        return(nearbyTiles);
    }

    /**
     * Interleaves a pair of numbers into a single stream of the given
     * number of bits.
     *
     * @param a two-element array of numbers to interleave
     * @param numBits the number of bits to interleave
     *
     * @return interleaved bitstream
     */
    private static long interleaveCoords(int[] a, int numBits)
    {
        assert (a.length == 2);
        return(interleaveBits(a[0], a[1], numBits));
    }

    /**
     * Interleaves the two given numbers, two bits at a time, into a
     * single stream.
     *
     * @param a the first number
     * @param b the second number
     * @param numBits the number of bits in the interleaved bitstream
     *
     * @return interleaved bitstream
     */
    private static long interleaveBits(int a, int b, int numBits)
    {
        assert ((numBits % 2) == 0);

        long interleaved = 0;
        long bits = 0x3;

        for(int offset = 0; offset < (numBits / 2); offset += 2)
        {
            interleaved |= (a & bits) << offset;
            interleaved |= (b & bits) << (offset + 2);
            bits <<= 2;
        }

        return(interleaved);
    }

    /**
     * De-interleaves the given bits into two separate numbers.
     *
     * @param bits the interleaved bits
     * @param numBits the number of bits in the interleaved bitstream
     *
     * @return new two-element array containing de-interleaved numbers
     */
    private static int[] deinterleaveCoords(long bits, int numBits)
    {
        int[] coords = { 0, 0 };
        long dx_bits = 0x3;

        for(int offset = 0; offset < (numBits / 2); offset += 2)
        {
            coords[0] |= (bits >>> offset) & dx_bits;
            coords[1] |= (bits >>> (offset + 2)) & dx_bits;
            dx_bits <<= 2;
        }

        return(coords);
    }

    /**
     * Moves a tile, within bounds, by a relative amount.
     *
     * @param absTile the absolute tile
     * @param amount how far to move in the tile coordinate system,
     * as {x, y}
     * @param bounds upper bounds; e.g., {360, 180} means 360
     * columns of tiles, 180 rows of tiles
     *
     * @return new abs tile coordinate, or -1 if it falls outside the
     * rows
     */
    private static long offsetTile(long absTile, int[] amount, int[] bounds)
    {
        assert (absTile < (bounds[0] * bounds[1]));
        assert ((bounds[0] * bounds[1]) < 65535);
        assert (bounds[0] <= 32767);
        assert (bounds[1] <= 32767);

        final long t[] = new long[] { absTile % bounds[0], absTile / bounds[0] };

        for(int i = 0; i < 2; ++ i)
            t[i] += amount[i];

        // tile Y can't roll over at all
        if((t[1] < 0) || (t[1] >= bounds[1]))
            return(-1);

        // tile X wraps around
        t[0] %= bounds[0];
        t[0] += bounds[0]; // ensure that it's non-negative
        t[0] %= bounds[0];

        // combine T_X and T_Y
        return((t[1] * bounds[0]) + t[0]);
    }

    // encoded strings
    private static final String[] strings = {
        decodeString(""),
        decodeString(""),
    };

    /**
     * Decodes an encoded string by XOR-ing each character with a
     * repeating five-value key.
     *
     * @param encoded the encoded string
     * @return the decoded, interned string
     */
    private static String decodeString(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for(int i = 0; i < chars.length; ++ i)
        {
            int key;
            switch(i % 5)
            {
                case 0:
                    key = 91;
                    break;
                case 1:
                    key = 75;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 29;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return(new String(chars).intern());
    }
}
