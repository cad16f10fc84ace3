/*
 * Copies an Android Location into a new LocationData. A field is set only when the source reports
 * it present or nonzero, and a null input gives null.
 */
package com.fenbetia.spi;

import android.location.Location;
import com.fenbetia.LocationData;

public class LocationConverter {
    public static LocationData convert(Location androidLocation) {
        if (androidLocation == null)
            return null;

        LocationData locationData = new LocationData();

        if ((androidLocation.getLatitude() != 0) || (androidLocation.getLongitude() != 0)) {
            // yes, we want to let people set latitude 0, longitude 0, but not
            // both

            locationData.setLatitude(androidLocation.getLatitude());
            locationData.setLongitude(androidLocation.getLongitude());
        }

        // A time of 0 is treated as unset and is not copied.
        if (androidLocation.getTime() != 0L) {
            locationData.setTime(androidLocation.getTime());
        }

        if (androidLocation.hasAccuracy()) {
            // Accuracy is a float in the source and is rounded to the nearest int here.
            locationData.setAccuracy(Math.round(androidLocation.getAccuracy()));
        }

        if (androidLocation.hasAltitude()) {
            locationData.setAltitude(androidLocation.getAltitude());
        }

        if (androidLocation.hasBearing()) {
            locationData.setBearing(androidLocation.getBearing());
        }

        if (androidLocation.hasSpeed()) {
            locationData.setSpeed(androidLocation.getSpeed());
        }

        return locationData;
    }
}
