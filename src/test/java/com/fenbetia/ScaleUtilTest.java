/*
 * Tests for ScaleUtil: the scaled value of LocationData depends on which source counts are nonzero
 * and on the minimum-value flag, and toFraction maps a percentage into -1..1.
 */
package com.fenbetia;

import static org.junit.Assert.*;

import org.junit.Test;

public class ScaleUtilTest {
    private static LocationData data(int value, int primary, int secondary, int tertiary) {
        LocationData d = new LocationData();
        d.setValue(value);
        d.setPrimaryCount(primary);
        d.setSecondaryCount(secondary);
        d.setTertiaryCount(tertiary);
        return d;
    }

    @Test
    public void scalesByTheBestSource() {
        // With no primary count but a secondary one, the secondary factor applies; the int cast
        // truncates the product.
        assertEquals((int) (40 * ConfigDefaults.getSecondaryFactor()), ScaleUtil.computeScaledValue(data(40, 0, 2, 1)));
        // A nonzero primary count takes precedence over the other counts.
        assertEquals((int) (40 * ConfigDefaults.getPrimaryFactor()), ScaleUtil.computeScaledValue(data(40, 1, 2, 1)));
        assertEquals((int) (40 * ConfigDefaults.getTertiaryFactor()), ScaleUtil.computeScaledValue(data(40, 0, 0, 1)));
        // With all counts zero, the value is returned unscaled.
        assertEquals(40, ScaleUtil.computeScaledValue(data(40, 0, 0, 0)));
    }

    @Test
    public void minimumValueBranch() {
        int min = ConfigDefaults.getMinimumValue();
        LocationData low = data(min - 10, 0, 0, 5);
        low.setUsesMinimumValue(true);
        // With the flag set, a value below the minimum is raised to the minimum.
        assertEquals(min, ScaleUtil.computeScaledValue(low));
        LocationData high = data(min + 10, 0, 0, 5);
        high.setUsesMinimumValue(true);
        // Above the minimum the value comes back unchanged, even though a tertiary count is
        // present.
        assertEquals(min + 10, ScaleUtil.computeScaledValue(high));
    }

    @Test(expected = IllegalArgumentException.class)
    public void noValueIsRefused() {
        // Data with no value set is refused with IllegalArgumentException.
        ScaleUtil.computeScaledValue(new LocationData());
    }

    @Test
    public void toFractionBranches() {
        // Negative inputs give -1, inputs above 100 give 1, and the rest are divided by 100.
        assertEquals(-1.0, ScaleUtil.toFraction(-5), 0);
        assertEquals(1.0, ScaleUtil.toFraction(150), 0);
        assertEquals(0.5, ScaleUtil.toFraction(50), 0);
        assertEquals(1.0, ScaleUtil.toFraction(100), 0);
        assertEquals(0.0, ScaleUtil.toFraction(0), 0);
    }
}
