/*
 * Tests for CacheFileName, which pairs a base name with a count, a size, a network type and a path
 * or payload. They check the file name it yields, which accessors each factory supports, prefix
 * tests between base names, and equality, hashing and sort order. They also check ActiveFilter,
 * which accepts a name only once a handler timer has been attached.
 */
package com.fenbetia;

import static org.junit.Assert.*;

import com.fenbetia.spi.ElapsedTimer;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class CacheFileNameTest {
    /**
     * Helper with a fixed size of 10, the flag false and a path under /cache, so that names differ
     * only in base, count and type.
     */
    private static CacheFileName name(String base, int count, NetworkType type) {
        return CacheFileName.create(base, count, 10L, type, false, "/cache/" + base);
    }

    @Test
    public void createdNameGivesItsFileNameAndParts() {
        CacheFileName gsm = CacheFileName.create("4f2a", 3, 512L, NetworkType.GSM, false, "/cache/4f2a");
        // For a cell type such as GSM, the type name is put in front of the base.
        assertEquals("GSM4f2a", gsm.toFileName());
        assertTrue(gsm.isCellType());
        // access points are no cell type: the type stays out of the file name
        CacheFileName ap = name("4f2a", 3, NetworkType.AP);
        // An access-point name has no type prefix, so its file name is just the base.
        assertFalse(ap.isCellType());
        assertEquals("4f2a", ap.toFileName());
    }

    @Test
    public void payloadPartsDependOnHowTheNameWasMade() {
        CacheFileName parsed = name("ab", 1, NetworkType.LTE);
        // Names made by create have no payload parts: all three accessors throw
        // UnsupportedOperationException.
        for (Runnable r : Arrays.<Runnable>asList(parsed::getPrimaryPart, parsed::getSecondaryPart, parsed::hasSeparator)) {
            try { r.run(); fail(); } catch (UnsupportedOperationException expected) { }
        }
        // A raw name keeps its payload only as the secondary part; asking for the raw payload or
        // the primary part throws.
        CacheFileName raw = CacheFileName.createRaw("ab", 1, 10L, NetworkType.LTE, false, "p q");
        try { raw.getRawPayload(); fail(); } catch (UnsupportedOperationException expected) { }
        try { raw.getPrimaryPart(); fail(); } catch (UnsupportedOperationException expected) { }
        assertEquals("p q", raw.getSecondaryPart());
        // With a suffix, the payload " p " is trimmed and joined to "s" by a space, giving "p s".
        CacheFileName suffixed = CacheFileName.createWithSuffix("ab", 1, 10L, NetworkType.LTE, false, " p ", "s");
        assertEquals("p s", suffixed.getSecondaryPart());
    }

    @Test
    public void prefixRelations() {
        CacheFileName ab = name("ab", 1, NetworkType.AP), abc = name("abc", 1, NetworkType.AP), xy = name("xy", 1, NetworkType.AP);
        // overlaps holds when either base is a prefix of the other, including equal bases;
        // isProperPrefixOf excludes the equal case.
        assertTrue(ab.overlaps(abc) && abc.overlaps(ab) && ab.overlaps(ab));
        assertFalse(ab.overlaps(xy));
        assertTrue(ab.isProperPrefixOf(abc));
        assertFalse(abc.isProperPrefixOf(ab) || ab.isProperPrefixOf(ab) || ab.isProperPrefixOf(xy));
        assertTrue(ab.isPrefixOrSame(abc) && ab.isPrefixOrSame(ab));
        assertFalse(abc.isPrefixOrSame(ab) || ab.isPrefixOrSame(xy));
    }

    @Test
    public void equalityHashAndOrder() {
        CacheFileName a = name("ab", 1, NetworkType.GSM);
        // Equality ignores the size (99 here against 10) but compares count, type and the kind of
        // factory that made the name.
        CacheFileName same = CacheFileName.create("ab", 1, 99L, NetworkType.GSM, false, "/cache/ab");
        assertEquals(a, same);
        assertEquals(a.hashCode(), same.hashCode());
        assertNotEquals(a, name("ab", 2, NetworkType.GSM));
        assertNotEquals(a, name("ab", 1, NetworkType.CDMA));
        assertNotEquals(a, CacheFileName.createRaw("ab", 1, 10L, NetworkType.GSM, false, "/cache/ab"));
        assertNotEquals(a, "GSMab");
        List<CacheFileName> names = new ArrayList<CacheFileName>(Arrays.asList(
            name("b", 1, NetworkType.AP), name("a", 2, NetworkType.AP), name("a", 1, NetworkType.AP), a));
        // The expected order matches sorting by file name first, where "GSMab" comes before "a"
        // because uppercase sorts before lowercase, and then by count.
        Collections.sort(names, CacheFileName.nameComparator);
        assertEquals(Arrays.asList(a, name("a", 1, NetworkType.AP), name("a", 2, NetworkType.AP),
                                   name("b", 1, NetworkType.AP)), names);
    }

    @Test
    public void activeOnceItHasAHandler() {
        CacheFileName n = name("ab", 1, NetworkType.AP);
        // Without a handler the name is not active; attaching any ElapsedTimer is enough for the
        // filter to accept it.
        ActiveFilter filter = new ActiveFilter(null);
        assertFalse(filter.accept(n));
        n.setHandler(new ElapsedTimer() {
            protected long now() { return 5L; }
            protected ElapsedTimer clone() { return this; }
        });
        assertTrue(filter.accept(n));
    }

    @Test
    public void fromFileWithHiddenPatternsGivesNull() {
        File file = new File("GSM4f2a-3.dat");
        // A negative length gives null whatever the file name.
        assertNull(CacheFileName.fromFileWithLength(file, -1L));
        // split patterns and prefix are hidden (empty): a real name splits per character, no count parses
        assertNull(CacheFileName.fromFileWithLength(file, 512L));
        assertNull(CacheFileName.fromFile(file));
    }
}
