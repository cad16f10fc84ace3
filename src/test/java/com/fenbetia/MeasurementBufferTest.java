/*
 * Tests for MeasurementBuffer, which keeps WeightedLocations of sessions as primary, secondary and
 * index-keyed items, and for merging buffers and ListMultimaps. They also check WeightedLocation's
 * clamping of level and weight, its ordering and its equality.
 */
package com.fenbetia;

import static org.junit.Assert.*;

import com.fenbetia.spi.Session;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import org.junit.Test;

public class MeasurementBufferTest {
    private static final Session PHONE = new Session(1, 0xA1), WATCH = new Session(2, 0xB2);

    private static WeightedLocation at(Session s, int level) {
        // Helper that fixes the point and weight, so locations differ only by session and level.
        return new WeightedLocation(s, new GeoPoint(47.6, -122.3), level, 0.3);
    }

    @Test
    public void appCollectsLocationsOfDevices() {
        MeasurementBuffer buffer = new MeasurementBuffer();
        buffer.addPrimary(at(PHONE, 20));
        buffer.addSecondary(at(WATCH, 25));
        buffer.addIndexed(at(PHONE, 30), 7);
        // Null locations are ignored by every add method.
        buffer.addPrimary(null);
        buffer.addSecondary(null);
        buffer.addIndexed(null, 3);
        assertEquals(2, buffer.size());
        assertEquals(new HashSet<Session>(Arrays.asList(PHONE, WATCH)), buffer.getDevices());
        assertEquals(1, buffer.getPrimaryItems().size());
        assertEquals(1, buffer.getSecondaryItems().size());
        assertEquals(Collections.singleton(7), buffer.getItemsByIndex().keySet());
    }

    @Test
    public void mergingBuffers() {
        MeasurementBuffer a = new MeasurementBuffer(), b = new MeasurementBuffer();
        a.addPrimary(at(PHONE, 20));
        a.addIndexed(at(PHONE, 21), 1);
        b.addPrimary(at(WATCH, 22));
        b.addSecondary(at(WATCH, 23));
        b.addIndexed(at(WATCH, 24), 1);
        b.addIndexed(at(WATCH, 25), 2);
        // addMissingFrom copies only into empty slots: a keeps its primary and index 1, and takes
        // b's secondary and index 2.
        a.addMissingFrom(b);
        assertEquals(Arrays.asList(at(PHONE, 20)), a.getPrimaryItems());
        assertEquals(Arrays.asList(at(WATCH, 23)), a.getSecondaryItems());
        assertEquals(Arrays.asList(at(PHONE, 21)), a.getItemsByIndex().get(1));
        assertEquals(Arrays.asList(at(WATCH, 25)), a.getItemsByIndex().get(2));
        // addAllFrom appends b's items after a's existing ones in each slot.
        a.addAllFrom(b);
        assertEquals(2, a.getPrimaryItems().size());
        assertEquals(Arrays.asList(at(PHONE, 21), at(WATCH, 24)), a.getItemsByIndex().get(1));

        ListMultimap<String, Integer> m = new ListMultimap<String, Integer>(), n = new ListMultimap<String, Integer>();
        m.add("k", 1);
        m.add("k", Arrays.asList(2, 3));
        n.add("k", 4);
        n.add("j", 5);
        // Merging appends n's values after m's for each key and adds keys m lacked.
        m.add(n);
        assertEquals(Arrays.asList(1, 2, 3, 4), m.get("k"));
        assertEquals(Arrays.asList(5), m.get("j"));
    }

    @Test
    public void weightedLocationClampsOrdersAndCompares() {
        WeightedLocation low = new WeightedLocation(PHONE, 1, 2, 5, 0.01);
        WeightedLocation high = new WeightedLocation(PHONE, 1, 2, 60, 0.9);
        // The level is clamped to 18..49 and the weight to 1/6..0.5: 5 becomes 18, 0.01 becomes
        // 1/6, 60 becomes 49 and 0.9 becomes 0.5.
        assertEquals(18, low.getLevel());
        assertEquals(1 / 6.0, low.getWeight(), 0);
        assertEquals(49, high.getLevel());
        assertEquals(0.5, high.getWeight(), 0);
        assertTrue(low.compareTo(high) < 0);
        // Session is compared before level: the watch at 18 sorts after the phone at 40.
        assertTrue(at(WATCH, 18).compareTo(at(PHONE, 40)) > 0);
        // For the same session and level, the lower weight sorts first.
        assertTrue(new WeightedLocation(PHONE, 1, 2, 20, 0.2).compareTo(new WeightedLocation(PHONE, 1, 2, 20, 0.4)) < 0);
        // A location sorts before null.
        assertTrue(low.compareTo(null) < 0);
        assertEquals(at(PHONE, 20), at(PHONE, 20));
        assertNotEquals(at(PHONE, 20), at(WATCH, 20));
        assertNotEquals(at(PHONE, 20), "x");
    }
}
