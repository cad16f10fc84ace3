/*
 * Tests how CellKey packs MCC, MNC and cell ID into one long, which inputs create refuses with
 * null, how an offset replaces the low byte, and how keys compare and clone. Expected longs use
 * the same layout: MCC shifted by 38, MNC by 28, and the cell ID in the low 28 bits.
 */
package com.fenbetia.spi;

import static org.junit.Assert.*;

import org.junit.Test;

public class CellKeyTest {
    @Test
    public void createPacksMccMncAndCellId() {
        CellKey key = CellKey.create(310, 260, 0x1234567, -70);
        // The fourth argument, -70, adds nothing to the packed long.
        assertEquals((310L << 38) | (260L << 28) | 0x1234567L, key.toLong());
    }

    @Test
    public void createRefusesInvalidIdentity() {
        assertNull(CellKey.create(1000, 1, 1, 0));
        assertNull(CellKey.create(-1, 1, 1, 0));
        assertNull(CellKey.create(310, 1000, 1, 0));
        assertNull(CellKey.create(310, -1, 1, 0));
        // These cases show the limits: MCC and MNC run from 0 to 999, and the cell ID from 0 to
        // 2^28 - 1.
        assertNull(CellKey.create(310, 260, 1 << 28, 0));
        assertNull(CellKey.create(310, 260, -1, 0));
        assertNotNull(CellKey.create(999, 999, (1 << 28) - 1, 0));
        assertNotNull(CellKey.create(0, 0, 0, 0));
    }

    @Test
    public void offsetIsClampedIntoLowByte() {
        CellKey key = CellKey.create(310, 260, 0x1234567, 0);
        long base = (310L << 38) | (260L << 28);
        // The low byte 0x67 plus 10 gives 0x71; 500 and -500 saturate at 0xff and 0x00 instead of
        // carrying into the rest of the cell ID.
        assertEquals(base | 0x1234571L, key.toLongWithOffset(10));
        assertEquals(base | 0x12345ffL, key.toLongWithOffset(500));
        assertEquals(base | 0x1234500L, key.toLongWithOffset(-500));
    }

    @Test
    public void ordersByPlmnThenCellIdAndClones() {
        CellKey k = CellKey.create(310, 260, 50, -70);
        assertTrue(k.compareTo(CellKey.create(310, 260, 51, -70)) < 0);
        assertTrue(k.compareTo(CellKey.create(310, 260, 49, -70)) > 0);
        assertTrue(k.compareTo(CellKey.create(310, 261, 1, -70)) < 0);
        assertTrue(k.compareTo(CellKey.create(311, 0, 1, -70)) < 0);
        assertTrue(k.compareTo(CellKey.create(309, 999, 99, -70)) > 0);
        // Keys that differ only in the fourth argument compare as equal.
        assertEquals(0, k.compareTo(CellKey.create(310, 260, 50, -90)));
        AbstractKey other = new AbstractKey() { };
        assertNotEquals(0, k.compareTo(other));
        assertNotEquals(k, other);

        AbstractKey copy = k.clone();
        assertNotSame(k, copy);
        assertEquals(k, copy);
        assertEquals(k.hashCode(), copy.hashCode());
        assertEquals(k.toLong(), ((CellKey) copy).toLong());
    }
}
