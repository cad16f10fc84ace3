/*
 * Tests for the plain value types AddressDetails, StreetAddressLocation, NetworkKey and CellKey.
 * They cover how each builds its text from the parts that are set, which parts are required, and
 * what equality and hashing compare. AddressDetails is filled step by step so that each assertion
 * shows what the last setter changed.
 */
package com.fenbetia;

import static org.junit.Assert.*;

import com.fenbetia.spi.Provider;
import org.junit.Test;

public class AddressValuesTest {
    @Test
    public void addressDetailsPrintEachPart() {
        AddressDetails a = new AddressDetails();
        assertEquals("", a.toString());
        a.setHeader("Home");
        assertEquals("", a.toString()); // header needs lines
        a.setLines(new String[] {"1 Main St", "Springfield"});
        // The header is joined to the first line by a space, and each line ends with a newline.
        assertEquals("Home 1 Main St\nSpringfield\n", a.toString());
        a.setCountryName("France");
        assertEquals("Home 1 Main St\nSpringfield\n", a.toString()); // country needs its code
        a.setCountryCode("FR");
        // Once both are set, the country part is the name, then the code, then a closing
        // parenthesis, with no separator.
        assertEquals("Home 1 Main St\nSpringfield\nFranceFR)", a.toString());
        a.setName("Ann");
        a.setCounty("Var");
        assertEquals("Home 1 Main St\nSpringfield\nFranceFR)", a.toString()); // needs a number too
        a.setNumber("12");
        a.setAlias("Ann");
        // Name, county and number together add a line: name and county run together, then a space
        // and the number. An alias equal to the name is not printed a second time.
        assertEquals("Home 1 Main St\nSpringfield\nAnnVar 12\nFranceFR)", a.toString());
        a.setAlias("Nan");
        // An alias that differs from the name follows the name directly.
        assertEquals("Home 1 Main St\nSpringfield\nAnnNanVar 12\nFranceFR)", a.toString());
        a.setName(null);
        assertEquals("Home 1 Main St\nSpringfield\nNanVar 12\nFranceFR)", a.toString());

        // The clone owns its own lines array, so writing into the copy's array leaves the
        // original's first line as it was.
        AddressDetails copy = a.clone();
        copy.getLines()[0] = "2 Elm St";
        assertEquals("1 Main St", a.getLines()[0]);
        assertEquals(a.toString().replace("1 Main", "2 Elm"), copy.toString());
    }

    @Test
    public void streetAddressLocationNeedsAnAddress() {
        Provider source = Provider.getInstance(null);
        StreetAddressLocation loc = new StreetAddressLocation(42.36, -71.06, 80, source, 1700000000000L,
                                                              15.0, 20.0, 90.0, "1 Main St");
        // The text is the address, latitude, longitude, accuracy, source and time joined with no
        // separator.
        assertEquals("1 Main St42.36-71.0680" + source + "1700000000000", loc.toString());
        try {
            // A null street address is refused with IllegalArgumentException.
            new StreetAddressLocation(1, 2, 3, source, 4L, 5, 6, 7, null);
            fail();
        } catch (IllegalArgumentException expected) { }
    }

    @Test
    public void networkKeyEqualsOnAllThreeParts() {
        NetworkKey k = new NetworkKey("00:11:22:33:44:55", "cafe");
        assertFalse(k.hasNetworkName());
        assertEquals("cafe:00:11:22:33:44:55:", k.toString());
        NetworkKey same = new NetworkKey("", "00:11:22:33:44:55", "cafe");
        assertEquals(k, same);
        assertEquals(k.hashCode(), same.hashCode());
        NetworkKey named = new NetworkKey("lobby", "00:11:22:33:44:55", "cafe");
        assertTrue(named.hasNetworkName());
        assertNotEquals(k, named);
        assertNotEquals(k, new NetworkKey("00:11:22:33:44:56", "cafe"));
        assertNotEquals(k, new NetworkKey("00:11:22:33:44:55", "bar"));
        assertNotEquals(k, "cafe");
        assertNotEquals(k, null);
    }

    @Test
    public void cellKeyEqualityIgnoresResolver() {
        Resolver resolver = (a, b) -> null;
        // The resolver does not take part in equality or hashing. A null id is equal only to
        // another null id.
        CellKey k = new CellKey("cell-7", 1000L, 60L, resolver);
        CellKey same = new CellKey("cell-7", 1000L, 60L, null);
        assertEquals(k, same);
        assertEquals(k.hashCode(), same.hashCode());
        assertNotEquals(k, new CellKey("cell-8", 1000L, 60L, resolver));
        assertNotEquals(k, new CellKey("cell-7", 1001L, 60L, resolver));
        assertNotEquals(k, new CellKey("cell-7", 1000L, 61L, resolver));
        assertNotEquals(k, new CellKey(null, 1000L, 60L, resolver));
        assertEquals(new CellKey(null, 1L, 1L, null), new CellKey(null, 1L, 1L, null));
        assertEquals(new CellKey(null, 1L, 1L, null).hashCode(), new CellKey(null, 1L, 1L, null).hashCode());
        assertNotEquals(CellKey.EMPTY, "");
    }
}
