/*
 * Adapts the venue-info decoder interface to the secondary parser of the hub's codec.
 */
package com.fenbetia.accelerator;

import java.util.List;

class SecondaryVenueInfoReader implements VenueInfoDecoder
{
    final ServiceHub hub;
    
    SecondaryVenueInfoReader(ServiceHub hub)
    {
        this.hub = hub;
    }
    
    public List<VenueInfo> decode(byte[] data)
    {
        // Reads hub.core on every call, so it uses whichever codec the hub holds at that moment.
        return hub.core.venueCodec.parseSecondary(data);
    }
}
