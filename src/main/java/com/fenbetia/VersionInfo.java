/*
 * Reads version.properties beside this class once, when the class loads, and serves that string
 * afterwards.
 */
package com.fenbetia;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The library's version, as the build wrote it into version.properties.
 */
final class VersionInfo
{
    private static final String version = load();

    private VersionInfo()
    {
    }

    static String getVersion()
    {
        return version;
    }

    private static String load()
    {
        final Properties properties = new Properties();
        try (InputStream in = VersionInfo.class.getResourceAsStream("version.properties"))
        {
            // A missing resource leaves the properties empty instead of failing.
            if (in != null)
                { properties.load(in); }
        }
        catch (final IOException e)
        {
            ;
        }
        // Gives the empty string when the resource is missing, unreadable or has no version key.
        return properties.getProperty("version", "");
    }
}
