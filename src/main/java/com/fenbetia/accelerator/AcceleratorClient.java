/*
 * Groups the callback interfaces the accelerator reports through. Each has an error call with an
 * int code, and all but CampaignsListener also have a success call.
 */
package com.fenbetia.accelerator;

import java.util.List;

/**
 * Listeners through which the accelerator hands its results to the application.
 */
public final class AcceleratorClient
{
    /**
     * Never instantiated; it only namespaces the interfaces.
     */
    private AcceleratorClient() {}
    
    public interface OnPersonaResultListener
    {
        void onPersonaDetermined(Persona persona);
        
        void onPersonaError(int error);
    }
    
    public interface CampaignsListener
    {
        void onCampaignsError(int error);
    }
    
    public interface VenueInfoListener
    {
        void onVenueInfoFetched(List<VenueInfo> info);
        
        void onVenueInfoError(int error);
    }
}
