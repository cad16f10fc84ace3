/*
 * Turns a response element into a status and a list of location data: an error element gives
 * WPS_ERROR_LOCATION_CANNOT_BE_DETERMINED with a null list, otherwise WPS_OK with the list built
 * by ResponseUtils.parseScanResults.
 */
package com.fenbetia;

import java.util.List;

import org.w3c.dom.Element;

import com.fenbetia.spi.ElapsedTimer;

/**
 * A parser for scan results.
 */
class ScanResultListParser
    implements ElementParser<List<LocationData>>
{
    ScanResultListParser(ScanContext context, boolean force)
    {
        this.context = context;
        // The force flag given here is passed as enabled to every parse call.
        this.enabled = force;
    }

    public Result2<WpsStatus, List<LocationData>> parse(Element element, ElapsedTimer now, long timestamp)
    {
        if (ResponseUtils.isError(element))
            return Result2.of(WpsStatus.WPS_ERROR_LOCATION_CANNOT_BE_DETERMINED, null);
        return Result2.of(WpsStatus.WPS_OK, ResponseUtils.parseScanResults(element,
                                             label,
                                             now,
                                             context,
                                             enabled));
    }

    private final ScanContext context;
    private final boolean enabled;
    private static final String label = "";
}
