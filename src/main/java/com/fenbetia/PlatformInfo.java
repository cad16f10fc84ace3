package com.fenbetia;

import java.util.Locale;

/**
 * The platform the library runs on.
 */
public final class PlatformInfo
{
    private final Locale locale;

    private PlatformInfo(final Locale locale)
    {
        this.locale = locale;
    }

    public static PlatformInfo current()
    {
        return new PlatformInfo(Locale.getDefault());
    }

    /**
     * @return the country of the platform's locale, empty if it has none
     */
    public String getRegion()
    {
        return locale.getCountry();
    }
}
