package com.fenbetia;

import com.fenbetia.spi.Provider;

/**
 * Contains information about a single street address location result.
 */

public class StreetAddressLocation extends BaseLocation
{
    private final double accuracy;
    private final double altitude;
    private final double bearing;
    private final String address;
    private static final String[] strings = { decode(""), decode("") };

    // XOR-decodes an obfuscated string literal
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 12;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 14;
                    break;
                default:
                    key = 71;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Construct a <code>StreetAddressLocation</code> object with the given properties.
     * 
     * @param latitude the latitude
     * @param longitude the longitude
     * @param quality the measure of this location's quality
     * @param source the source of this location
     * @param time the time associated with this location
     * @param accuracy the accuracy
     * @param altitude the altitude
     * @param bearing the bearing
     * @param address the address for this location
     */

    public StreetAddressLocation(double latitude, double longitude, int quality,
                                 Provider source, long time,
                                 double accuracy, double altitude, double bearing,
                                 String address)
    {
        super(latitude, longitude, quality, source, time);

        if (address == null) {
            throw new IllegalArgumentException(strings[0]);
        }

        this.accuracy = accuracy;
        this.altitude = altitude;
        this.bearing = bearing;
        this.address = address;
    }

    /**
     * Get the street address for this location
     * 
     * @return the street address
     */

    public String getAddress()
    {
        return address;
    }

    public double getAccuracy()
    {
        return accuracy;
    }

    public double getAltitude()
    {
        return altitude;
    }

    public double getBearing()
    {
        return bearing;
    }

    /**
     * Returns a string containing the address, coordinates, quality, source
     * and time of this object.
     */

    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        result.append(address).append(strings[1]).
            append(getLatitude()).append(strings[1]).append(getLongitude()).append(strings[1]).
            append(getQuality()).append(strings[1]).
            append(getSource()).append(strings[1]).
            append(getTime());
        return result.toString();
    }
}
