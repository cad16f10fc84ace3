package com.fenbetia;

import android.content.Context;
import com.fenbetia.spi.AndroidContextAdapter;
import com.fenbetia.spi.ServiceClient;

/**
 * Service bound to an Android {@link Context}.
 */
public class ContextService extends BaseService {
    
    /**
     * Constructs the service.
     * @param context the context on which this object will be bound
     */
    public ContextService(final Context context)
    {
        super(new AndroidContextAdapter(context));
    }
    
    /**
     * Sets the endpoint used by the service client.
     */
    public static void configure(final String endpoint)
    {
        ServiceClient.setEndpoint(endpoint);
    }

    /**
     * Get version of the Hybrid SDK library.
     */
    public static String getVersion()
    {
        return VersionInfo.getVersion();
    }
}
