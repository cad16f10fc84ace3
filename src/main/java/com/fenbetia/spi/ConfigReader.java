package com.fenbetia.spi;

import com.fenbetia.PlatformInfo;

/**
 * Reads a setting: the system property of that name when it is set, else the platform's region.
 */
final class ConfigReader
{
    private ConfigReader()
    {
    }

    static String read(final String key, final PlatformInfo platform)
    {
        final String value = key.length() == 0 ? null : System.getProperty(key);
        return value == null ? platform.getRegion() : value;
    }
}
