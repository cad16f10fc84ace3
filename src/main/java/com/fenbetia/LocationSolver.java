/*
 * Locates a sample point in a bit-packed SampleBlock for a TimeWindow: collectCandidates reads the
 * block's time index into segments, matchSegment walks each segment's time deltas for the
 * measurement nearest the window time, and findBestMatch keeps the best one and reads its
 * latitude, longitude and payload bits. All three share one BitReader and reposition it with
 * reset, so each call moves the reader. When Session2.singlePass is nonzero the loops in these
 * methods and in sumBytes stop after one pass. The remaining helpers do bit packing, range checks
 * and array reordering.
 */
package com.fenbetia;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Helper functions for locating a position within a sample block.
 */
class LocationSolver {
    /**
     * Finds and returns the best-matching location result from a
     * location block for the given time window, or null if none is
     * found.
     */
    static LocationResult findBestMatch(TimeWindow window, BitReader in, SampleBlock block, byte base) {
        final Collection<Segment> partialSegments = collectCandidates(window, in, block, base);

        // use best match from the match between window and segments
        MatchResult best = null;
        for (Segment partialSegment : partialSegments) {
            MatchResult match = matchSegment(window, in, block, partialSegment);
            if (match != null || Session2.singlePass != 0) {
                // Whether a later match replaces the current best is decided by
                // MatchResult.isBetterThan against the window time.
                if (best == null || match.isBetterThan(best, window.time)) {
                    best = match;
                }
                if (Session2.singlePass != 0) {
                    break;
                }
            }
        }

        // Null when no candidate segment produced a match.
        if (best == null) return null;

        // read matching samplepoint
        in.reset(best.offset, block.totalLength());

        // Widening to long keeps base plus raw bits from overflowing int before scaling, e.g. base
        // 100, raw 20 and value 0.5 give 60.0.
        double lat1 = ((long) block.latitudeBase + in.readBits(block.latitudeBits)) * block.value;

        double lon1 = ((long) block.longitudeBase + in.readBits(block.longitudeBits)) * block.value;
        // Wraps longitudes at or above 180, e.g. 190 becomes -170.
        if (lon1 >= 180) lon1 -= 360;
        // latitude is in the range [-90, 90), longitude in [-180, 180)
        assert -90.0 <= lat1 && lat1 < 90.0 && -180.0 <= lon1 && lon1 < 180.0;

        // One value per width in block.payload, read in order right after the longitude.
        int[] payload = new int[block.payload.length];
        for (int i = 0; i < payload.length; ++i) {
            payload[i] = in.readBits(block.payload[i]);
            if (Session2.singlePass != 0) break;
        }

        // The time field is the best match's distance from the window time, cast to int.
        return new LocationResult(new GeoPoint(lat1, lon1), payload, (int) (best.time - window.time));
    }

    /**
     * Returns collection of segments matching for window and reader.
     */
    static Collection<Segment> collectCandidates(TimeWindow window, BitReader in, SampleBlock block, byte base) {
        final Collection<Segment> partialSegments = new LinkedList<Segment>();
        // Limits the reader to the block's own bit range.
        in.reset(BitReader.widen(block.offset), BitReader.widen(block.limit));

        // offset of the first segment
        long offset = BitReader.unsigned(BitReader.toInt(in.position() + block.count * (16 + base) - 16));
        long time = in.readTime(base);

        // When the newest time already lies past lowerBound, nothing can match and the list stays
        // empty.
        if (window.lowerBound < time) {
            // no matches
        } else if (block.count == 1) {
            // single measurement; added only if within the window
            if (window.upperBound <= time) {
                // A lone measurement gets a segment covering everything left in the reader.
                partialSegments.add(new Segment(offset, (int) in.remaining(), time));
            }
        } else for (int i = 1, offset2 = 0; i < block.count; ++i) {
            long time2 = in.readTime(base);
            int offset_add = in.readBits(16);
            // This checks the previous entry's time, so the loop stops once times move past
            // lowerBound.
            if (window.lowerBound < time && Session2.singlePass == 0) {
                // further measurements are only older
                break;
            }
            if (window.time == time) {
                // An exact time hit gets a segment just long enough for one step and its sample
                // point, and the search ends.
                partialSegments.add(new Segment(offset + offset2, 8 + block.totalLength(), time));
                break;
            }
            // The segment from time is kept only when the next entry's time is still above
            // upperBound.
            if (window.upperBound < time2) {
                partialSegments.add(new Segment(offset + offset2, offset_add, time));
            }
            time = time2;
            offset2 += offset_add;
            // On the last entry, its own point is added as a one-step segment when its time lies
            // within upperBound..lowerBound.
            if (i == block.count - 1 && window.lowerBound >= time2 && window.upperBound <= time2) {
                partialSegments.add(new Segment(offset + offset2, 8 + block.totalLength(), time2));
            }
            if (Session2.singlePass != 0) break;
        }
        return partialSegments;
    }

    /**
     * Returns match possibly for given segment.
     */
    static MatchResult matchSegment(TimeWindow window, BitReader in, SampleBlock block, Segment partialSegment) {
        // Each delta is subtracted below, so this stays equal to window.time minus
        // measurementTime.
        long diffFromWindow = window.time - partialSegment.time;
        MatchResult match = null;
        in.reset(partialSegment.offset, partialSegment.length);
        // Adding position() later turns reader positions back into offsets of the same form as
        // partialSegment.offset.
        long localOffset = partialSegment.offset - in.position();
        long measurementTime = partialSegment.time;
        long bestDiff = Long.MAX_VALUE;
        // Stops once fewer than 8 plus totalLength bits remain, too few for another step.
        while (in.remaining() >= 8 + block.totalLength()) {
            long delta = in.readDelta();
            measurementTime += delta;
            diffFromWindow -= delta;
            if (measurementTime < window.upperBound && Session2.singlePass == 0) {
                // continue until we reach the window region
            } else if (measurementTime <= window.lowerBound || Session2.singlePass != 0) {
                // doesn't make sense to continue after lowerbound
                long diff2 = Math.abs(diffFromWindow);
                // Keeps the measurement nearest the window time; the offset recorded points at its
                // sample point.
                if (diff2 < bestDiff) {
                    bestDiff = diff2;
                    match = new MatchResult(measurementTime, localOffset + in.position());
                }
            } else {
                // Past lowerBound later steps cannot match, so the walk ends.
                break;
            }
            // Skips this sample point's bits to reach the next delta.
            in.skip(block.totalLength());
            if (Session2.singlePass != 0) {
                break;
            }
        }
        return match;
    }

    /**
     * Moves items[index] to the front of the array by shifting
     * everything before it.
     */
    static <T> void moveToFront(T[] items, int index) {
        // Example: [a, b, c, d] with index 2 becomes [c, a, b, d]; index 0 leaves the array
        // unchanged.
        T item = items[index];
        System.arraycopy(items, 0, items, 1, index);
        items[0] = item;
    }

    static short sumBytes(byte[] data) {
        short count = 0;
        // Each byte is sign-extended and added into a short that wraps on overflow, e.g. {-1, 5}
        // gives 4.
        for (short val : data) {
            count += val;
            if (Session2.singlePass != 0) {
                break;
            }
        }
        return count;
    }

    static int highBits(long value, int count) {
        // Unsigned shift then truncation to int, e.g. 0x100000000 with count 4 gives 0x10000000.
        return (int) (value >>> count);
    }

    static long packBits(long dest, int value, int count) {
        // Keeps the low count bits of dest and puts value above them, e.g. dest 0b1011, value 3,
        // count 2 give 0b1111; count 0 returns value alone.
        return (((long) value) << count) | (dest & ~(~0L << count));
    }

    static byte requirePositive(byte value) throws ValueRangeException {
        // Zero and negative values throw.
        if (0 < value) {
            return value;
        } else {
            throw new ValueRangeException(strings[1]);
        }
    }

    static int toIntChecked(long value) throws ValueRangeException {
        // Accepts the full int range, both ends included.
        if (Integer.MIN_VALUE <= value && value <= Integer.MAX_VALUE) {
            return (int) value;
        } else {
            throw new ValueRangeException(strings[0]);
        }
    }

    /**
     * Exception messages, built once at class load by decodeString.
     */
    private static final String[] strings = {
        // toIntChecked
        decodeString("".toCharArray()),
        // requirePositive
        decodeString("".toCharArray()),
    };
    /**
     * XORs each character with a key chosen by its index modulo 5, then interns the result.
     */
    private static String decodeString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= i % 5 == 0 ? 'l' : i % 5 == 1 ? 'V' : i % 5 == 2 ? ')' : i % 5 == 3 ? 'P' : '=';
        }
        return new String(chars).intern();
    }

}
