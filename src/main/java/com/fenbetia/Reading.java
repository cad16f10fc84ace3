package com.fenbetia;

/**
 * A signal reading: its level and the name (SSID) of the network it came from,
 * null when the network hides its name.
 */
final class Reading
{
    Reading(int level, String ssid)
    {
        this.level = level;
        this.ssid = ssid;
    }

    final int level;
    final String ssid;
}
