package com.fenbetia.spi;

/**
 * Runs when the endpoint changes: requests still pending against another endpoint are aborted.
 */
class EndpointUpdater implements Runnable
{
    private final String endpoint;

    EndpointUpdater(final String endpoint)
    {
        this.endpoint = endpoint;
    }

    @Override
    public void run()
    {
        for (final DefaultServiceClient client : DefaultServiceClient.clientsNotOn(endpoint))
        {
            new RequestAbortThread(client).start();
        }
    }
}
