/*
 * Listener adapter that routes fetched venue info and error codes to VenueInfoHandler's static
 * methods, passing along the handler it wraps.
 */
package com.fenbetia.accelerator;

import java.util.List;

class VenueInfoForwarder implements AcceleratorClient.VenueInfoListener
{
    final VenueInfoHandler handler;
    
    VenueInfoForwarder(VenueInfoHandler handler)
    {
        this.handler = handler;
    }
    
    public void onVenueInfoFetched(List<VenueInfo> info)
    {
        VenueInfoHandler.deliverVenueInfo(handler, info);
    }
    
    public void onVenueInfoError(int error)
    {
        VenueInfoHandler.reportVenueInfoError(handler, error);
    }
}
