/*
 * Forwards fetched venue info, or an error code, to the callback's target, which must be an
 * AcceleratorClient.VenueInfoListener or the cast throws when the runnable runs. Both methods are
 * static and take the handler explicitly.
 */
package com.fenbetia.accelerator;

import java.util.List;

/**
 * Passes fetched venue info, or the error, to the listener its callback holds.
 */
class VenueInfoHandler
{
    private final ResultCallback callback;
    
    VenueInfoHandler(ResultCallback callback)
    {
        this.callback = callback;
    }
    
    static void deliverVenueInfo(final VenueInfoHandler handler, final List<VenueInfo> info)
    {
        // The listener call is wrapped in a Runnable, so deliver decides when and on which thread
        // it runs.
        handler.callback.deliver(new Runnable() {
            public void run()
            {
                ((AcceleratorClient.VenueInfoListener) handler.callback.target).onVenueInfoFetched(info);
            }
        });
    }
    
    static void reportVenueInfoError(final VenueInfoHandler handler, final int error)
    {
        handler.callback.deliver(new Runnable() {
            public void run()
            {
                ((AcceleratorClient.VenueInfoListener) handler.callback.target).onVenueInfoError(error);
            }
        });
    }
}
