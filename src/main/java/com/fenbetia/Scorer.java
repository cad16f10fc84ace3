package com.fenbetia;

/**
 * Scores readings.
 */
final class Scorer
{
    private Scorer()
    {
    }

    /**
     * Returns the reading's level; when the SSID is required, a reading without
     * one scores lowest.
     */
    static int score(Reading reading, boolean includeSsid)
    {
        if (includeSsid && reading.ssid == null)
            return Integer.MIN_VALUE;
        return reading.level;
    }
}
