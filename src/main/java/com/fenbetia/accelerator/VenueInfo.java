package com.fenbetia.accelerator;

import java.util.Map;

/**
 * A venue and the parameters known for it.
 */
public class VenueInfo
{
    final SourceKey venue;
    final Map<String, String> parameters;
    
    VenueInfo(SourceKey venue, Map<String, String> parameters)
    {
        this.venue = venue;
        this.parameters = parameters;
    }
}
