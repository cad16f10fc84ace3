package com.fenbetia.spi;

import java.util.List;

/**
 * Runs when the endpoint changes: requests still pending against another endpoint are aborted.
 */
class EndpointUpdater implements Runnable
{
    // taken on the thread that changes the endpoint: looked up from this runnable's own thread, the
    // first change (made while ServiceClient is being set up) would deadlock on DefaultServiceClient's setup
    private final List<DefaultServiceClient> stale;

    EndpointUpdater(final String endpoint)
    {
        this.stale = DefaultServiceClient.clientsNotOn(endpoint);
    }

    @Override
    public void run()
    {
        for (final DefaultServiceClient client : stale)
        {
            new RequestAbortThread(client).start();
        }
    }
}
