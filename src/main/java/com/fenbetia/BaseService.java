package com.fenbetia;

import com.fenbetia.accelerator.AcceleratorConfig;
import com.fenbetia.spi.Request;
import com.fenbetia.spi.ServiceClient;
import com.fenbetia.spi.ServiceContext;

/**
 * Base of the services an application creates, bound to the context it gives.
 */
public abstract class BaseService
{
    protected final ServiceContext context;

    protected BaseService(final ServiceContext context)
    {
        this.context = context;
        AcceleratorConfig.initConfig(context);
    }

    /**
     * @return whether the service may serve requests; by default, once an endpoint is configured
     */
    protected boolean isEnabled()
    {
        return ServiceClient.hasEndpoint();
    }

    /**
     * Hands a request for the given network to the locator.
     *
     * @return what the locator gave back, or null if the service is not enabled
     */
    protected Result locate(final NetworkKey networkKey, final LookupMode mode, final int timeout, final int resolution,
            final Locator locator)
    {
        if (!isEnabled())
            { return null; }

        return locator.locate(new Request(networkKey, mode, timeout, resolution));
    }
}
