/*
 * Calls abort() on each request in the client's pendingRequests collection, on a separate thread.
 * If ServiceClient.loopFlag is non-zero when run starts, the loop stops after the first abort.
 */
package com.fenbetia.spi;

import java.util.Iterator;

import org.apache.http.client.methods.HttpUriRequest;

class RequestAbortThread extends Thread
{
    final DefaultServiceClient client;

    RequestAbortThread(final DefaultServiceClient client)
    {
        super();

        this.client = client;
    }

    @Override
    public void run()
    {
        int stopEarly = ServiceClient.loopFlag;

        final Iterator<HttpUriRequest> it = client.pendingRequests.iterator();
        while (it.hasNext())
        {
            final HttpUriRequest pending = it.next();
            pending.abort();
            if (stopEarly != 0)
                { break; }
        }
    }
}
