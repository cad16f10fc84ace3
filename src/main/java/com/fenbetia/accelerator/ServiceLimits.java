/*
 * Abstract source of venue, campaign and latency limits. The create factory always builds the
 * default implementation from a manifest value and a settings map.
 */
package com.fenbetia.accelerator;

import java.util.Map;

abstract class ServiceLimits
{
    abstract int getMaxVenues();
    
    abstract int getMaxCampaigns();
    
    abstract int getDefaultVenues();
    
    abstract int getDefaultCampaigns();
    
    abstract int getMinLatencyMs();
    
	static ServiceLimits create(Integer manifestMaxVenues, Map<String, String> settings)
    {
        return new DefaultServiceLimits(manifestMaxVenues, settings);
    }
}
