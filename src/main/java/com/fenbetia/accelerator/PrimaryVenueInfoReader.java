/*
 * Adapts the venue-info decoder interface to the primary parser of the hub's codec.
 */
package com.fenbetia.accelerator;

import java.util.List;

class PrimaryVenueInfoReader implements VenueInfoDecoder
{
    final ServiceHub hub;
    
    PrimaryVenueInfoReader(ServiceHub hub)
    {
        this.hub = hub;
    }
    
    public List<VenueInfo> decode(byte[] data)
    {
        // Reads hub.core on every call, so it uses whichever codec the hub holds at that moment.
        return hub.core.venueCodec.parsePrimary(data);
    }
}
