/*
 * Tests for MathUtils: summary statistics over lists of doubles, clamping to a range for several
 * numeric types, tolerant float comparison, and integer ceiling log and division, including the
 * inputs that give null or throw.
 */
package com.fenbetia;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class MathUtilsTest {
    @Test
    public void appSummarizesReadings() {
        List<Double> readings = Arrays.asList(3.0, 1.0, 2.0, 6.0);
        assertEquals(12.0, MathUtils.sum(readings), 0);
        // Mean 3, squared deviations 0, 4, 1 and 9 sum to 14, and 14 / 4 = 3.5, so the divisor is
        // the count.
        assertEquals(3.5, MathUtils.variance(readings), 1e-12);
        // (3·1 + 1·1 + 2·2 + 6·0) / 4 = 2; the weight of 0 drops the 6.
        assertEquals(2.0, MathUtils.weightedMean(readings, Arrays.asList(1.0, 1.0, 2.0, 0.0)), 1e-12);
        // With an even count, the two middle values 2 and 3 are averaged.
        assertEquals(2.5, MathUtils.median(new ArrayList<Double>(readings)), 0);
    }

    @Test
    public void clamps() {
        assertEquals(3, MathUtils.clampInt(5, 0, 3));
        assertEquals(0, MathUtils.clampInt(-1, 0, 3));
        assertEquals(2, MathUtils.clampInt(2, 0, 3));
        assertEquals(-4L, MathUtils.clampLong(-9L, -4L, 4L));
        assertEquals(0.5f, MathUtils.clampFloat(0.7f, 0f, 0.5f), 0);
        assertEquals(1.0, MathUtils.clampToRange(5, new double[] { 0, 1 }), 0);
        // Values within 1 to 4, bounds included, come back unchanged. Both 5 and 0 give 1, whereas
        // clampInt would give 4 for 5.
        assertEquals(3, MathUtils.clampOrDefault(3, 1, 4));
        assertEquals(4, MathUtils.clampOrDefault(4, 1, 4));
        assertEquals(1, MathUtils.clampOrDefault(5, 1, 4));
        assertEquals(1, MathUtils.clampOrDefault(0, 1, 4));
    }

    @Test
    public void integerHelpers() {
        assertTrue(MathUtils.nearlyEqual(1f, 1.05f, 0.1f));
        assertFalse(MathUtils.nearlyEqual(1f, 1.2f, 0.1f));
        // Equal infinities count as nearly equal even with zero tolerance.
        assertTrue(MathUtils.nearlyEqual(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, 0f));
        int[][] logs = { { 0, 0 }, { 1, 0 }, { 2, 1 }, { 5, 3 }, { 8, 3 }, { 9, 4 } };
        // 5 needs 3 because 2^3 = 8 is the first power not below it; 9 needs 4.
        for (int[] l : logs)
            assertEquals(l[1], MathUtils.ceilLog2(l[0]));
        assertEquals(4, MathUtils.ceilDiv(7, 2));
        assertEquals(4, MathUtils.ceilDiv(8, 2));
        assertEquals(0, MathUtils.ceilDiv(0, 3));
        // A negative dividend or divisor throws IllegalArgumentException.
        for (int[] bad : new int[][] { { -1, 2 }, { 1, -2 } }) {
            try {
                MathUtils.ceilDiv(bad[0], bad[1]);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void statisticsEdgeCases() {
        assertEquals(3.0, MathUtils.median(new ArrayList<Double>(Arrays.asList(5.0, 1.0, 3.0))), 0);
        // An empty list gives null variance, and weights that sum to zero give a null weighted
        // mean.
        assertNull(MathUtils.variance(Collections.<Double>emptyList()));
        assertNull(MathUtils.weightedMean(Arrays.asList(1.0, 2.0), Arrays.asList(0.0, 0.0)));
    }
}
