/*
 * An Android Context service that always reports itself enabled and locates without street address
 * lookup.
 */
package com.fenbetia;

import android.content.Context;

public class WifiPositioner extends ContextService implements Positioner
{
    public WifiPositioner(Context context)
    {
        super(context);
    }

    @Override
    protected boolean isEnabled()
    {
        return true;
    }

    public void locateWithTimeout(NetworkKey networkKey, int expectedNumLocations,
                                  int resolution, Locator locator)
    {
        // Timeout scales as 1000 per expected location, e.g. 3 gives 3000.
        locate(networkKey, LookupMode.WPS_NO_STREET_ADDRESS_LOOKUP, expectedNumLocations * 1000,
               resolution,
               locator);
    }
}
