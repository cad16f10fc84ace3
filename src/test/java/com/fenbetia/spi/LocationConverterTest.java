/*
 * Checks that LocationConverter.convert copies an android Location into LocationData. A full fix
 * keeps every field, while a fix with only longitude set leaves the optional fields unset and the
 * rest at zero; null converts to null.
 */
package com.fenbetia.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.location.Location;
import com.fenbetia.LocationData;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(com.fenbetia.HostTestRunner.class)
public class LocationConverterTest {
    @Test
    public void convertsAndroidLocation() {
        Location fix = new Location("gps");
        fix.setLatitude(42.3601);
        fix.setLongitude(-71.0589);
        fix.setTime(1700000000000L);
        fix.setAccuracy(12.5f);
        fix.setAltitude(20.5);
        fix.setBearing(90f);
        fix.setSpeed(3.25f);
        LocationData data = LocationConverter.convert(fix);
        assertEquals(42.3601, data.getLatitude(), 0);
        assertEquals(-71.0589, data.getLongitude(), 0);
        assertEquals(1700000000000L, data.getTime());
        // Accuracy becomes an int: 12.5f comes back as 13.
        assertEquals(13, data.getAccuracy());
        assertEquals(20.5, data.getAltitude(), 0);
        assertEquals(90, data.getBearing(), 0);
        assertEquals(3.25, data.getSpeed(), 0);
    }

    @Test
    public void keepsOnlyWhatTheLocationHas() {
        assertNull(LocationConverter.convert(null));
        Location fix = new Location("network");
        fix.setLongitude(5.5);
        LocationData data = LocationConverter.convert(fix);
        assertEquals(0, data.getLatitude(), 0);
        assertEquals(5.5, data.getLongitude(), 0);
        assertEquals(0, data.getTime());
        // The Location never had accuracy, altitude, bearing or speed set, so none of them is
        // marked present in the result.
        assertFalse(data.hasAccuracy() || data.hasAltitude() || data.hasBearing() || data.hasSpeed());
    }
}
