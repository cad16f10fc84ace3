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
    static LocationResult findBestMatch(TimeWindow window, BitReader timer, SampleBlock block, byte networkTypeId) {
        final Collection<Segment> partialSegments = collectCandidates(window, timer, block, networkTypeId);

        // use best match from the match between window and segments
        MatchResult best = null;
        for (Segment partialSegment : partialSegments) {
            MatchResult match = matchSegment(window, timer, block, partialSegment);
            if (match != null || Session2.singlePass != 0) {
                if (best == null || match.isBetterThan(best, window.time)) {
                    best = match;
                }
                if (Session2.singlePass != 0) {
                    break;
                }
            }
        }

        if (best == null) return null;

        // read matching samplepoint
        timer.reset(best.offset, block.totalLength());

        double lat1 = ((long) block.width + timer.readBits(block.flagsA)) * block.value;

        double lon1 = ((long) block.height + timer.readBits(block.flagsB)) * block.value;
        if (lon1 >= 180) lon1 -= 360;
        // latitude is in the range [-90, 90), longitude in [-180, 180)
        assert -90.0 <= lat1 && lat1 < 90.0 && -180.0 <= lon1 && lon1 < 180.0;

        int[] payload = new int[block.payload.length];
        for (int i = 0; i < payload.length; ++i) {
            payload[i] = timer.readBits(block.payload[i]);
            if (Session2.singlePass != 0) break;
        }

        return new LocationResult(new GeoPoint(lat1, lon1), payload, (int) (best.time - window.time));
    }

    /**
     * Returns collection of segments matching for window and timer.
     */
    static Collection<Segment> collectCandidates(TimeWindow window, BitReader timer, SampleBlock block, byte networkTypeId) {
        final Collection<Segment> partialSegments = new LinkedList<Segment>();
        timer.reset(BitReader.widen(block.offset), BitReader.widen(block.limit));

        // offset of the first segment
        long offset = BitReader.unsigned(BitReader.toInt(timer.position() + block.count * (16 + networkTypeId) - 16));
        long time = timer.readTime(networkTypeId);

        if (window.lowerBound < time) {
            // no matches
        } else if (block.count == 1) {
            // single measurement; added only if within the window
            if (window.upperBound <= time) {
                partialSegments.add(new Segment(offset, (int) timer.remaining(), time));
            }
        } else for (int i = 1, offset2 = 0; i < block.count; ++i) {
            long time2 = timer.readTime(networkTypeId);
            int offset_add = timer.readBits(16);
            if (window.lowerBound < time && Session2.singlePass == 0) {
                // further measurements are only older
                break;
            }
            if (window.time == time) {
                partialSegments.add(new Segment(offset + offset2, 8 + block.totalLength(), time));
                break;
            }
            if (window.upperBound < time2) {
                partialSegments.add(new Segment(offset + offset2, offset_add, time));
            }
            time = time2;
            offset2 += offset_add;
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
    static MatchResult matchSegment(TimeWindow window, BitReader timer, SampleBlock block, Segment partialSegment) {
        long diffFromWindow = window.time - partialSegment.time;
        MatchResult match = null;
        timer.reset(partialSegment.offset, partialSegment.length);
        long localOffset = partialSegment.offset - timer.position();
        long measurementTime = partialSegment.time;
        long bestDiff = Long.MAX_VALUE;
        while (timer.remaining() >= 8 + block.totalLength()) {
            long timer_diff = timer.readDelta();
            measurementTime += timer_diff;
            diffFromWindow -= timer_diff;
            if (measurementTime < window.upperBound && Session2.singlePass == 0) {
                // continue until we reach the window region
            } else if (measurementTime <= window.lowerBound || Session2.singlePass != 0) {
                // doesn't make sense to continue after lowerbound
                long diff2 = Math.abs(diffFromWindow);
                if (diff2 < bestDiff) {
                    bestDiff = diff2;
                    match = new MatchResult(measurementTime, localOffset + timer.position());
                }
            } else {
                break;
            }
            timer.skip(block.totalLength());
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
        T item = items[index];
        System.arraycopy(items, 0, items, 1, index);
        items[0] = item;
    }

    static short sumBytes(byte[] data) {
        short count = 0;
        for (short val : data) {
            count += val;
            if (Session2.singlePass != 0) {
                break;
            }
        }
        return count;
    }

    static int highBits(long value, int count) {
        return (int) (value >>> count);
    }

    static long packBits(long dest, int value, int count) {
        return (((long) value) << count) | (dest & ~(~0L << count));
    }

    static byte requirePositive(byte value1) throws ValueRangeException {
        if (0 < value1) {
            return value1;
        } else {
            throw new ValueRangeException(strings[1]);
        }
    }

    static int toIntChecked(long value) throws ValueRangeException {
        if (Integer.MIN_VALUE <= value && value <= Integer.MAX_VALUE) {
            return (int) value;
        } else {
            throw new ValueRangeException(strings[0]);
        }
    }

    private static final String[] strings = {
        // toIntChecked
        decodeString("".toCharArray()),
        // requirePositive
        decodeString("".toCharArray()),
    };
    private static String decodeString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= i % 5 == 0 ? 'l' : i % 5 == 1 ? 'V' : i % 5 == 2 ? ')' : i % 5 == 3 ? 'P' : '=';
        }
        return new String(chars).intern();
    }

}
