package com.fenbetia.spi;

import android.location.Location;
import com.fenbetia.LocationData;

public class LocationConverter {
    public static LocationData convert(Location androidLocation) {
        if (androidLocation == null)
            return null;

        LocationData skyhookLocation = new LocationData();

        if ((androidLocation.getLatitude() != 0) || (androidLocation.getLongitude() != 0)) {
            // yes, we want to let people set latitude 0, longitude 0, but not
            // both

            skyhookLocation.setLatitude(androidLocation.getLatitude());
            skyhookLocation.setLongitude(androidLocation.getLongitude());
        }

        if (androidLocation.getTime() != 0L) {
            skyhookLocation.setTime(androidLocation.getTime());
        }

        if (androidLocation.hasAccuracy()) {
            skyhookLocation.setAccuracy(Math.round(androidLocation.getAccuracy()));
        }

        if (androidLocation.hasAltitude()) {
            skyhookLocation.setAltitude(androidLocation.getAltitude());
        }

        if (androidLocation.hasBearing()) {
            skyhookLocation.setBearing(androidLocation.getBearing());
        }

        if (androidLocation.hasSpeed()) {
            skyhookLocation.setSpeed(androidLocation.getSpeed());
        }

        return skyhookLocation;
    }
}
