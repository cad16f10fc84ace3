/*
 * Holds the service's venue, campaign and latency limits, all fixed at construction. The venue cap
 * comes from settings, the manifest or a default, in that order of priority. Both campaign limits
 * are constant, and the minimum latency is read from the settings through the config.
 */
package com.fenbetia.accelerator;

import java.util.Map;

class DefaultServiceLimits extends ServiceLimits
{
    private final int maxVenues;
    private final int maxCampaigns;
    private final int defaultVenues;
    private final int defaultCampaigns;
    private final int minLatencyMs;
    
    DefaultServiceLimits(Integer manifestMaxVenues, Map<String, String> settings)
    {
        maxVenues = chooseLimit(manifestMaxVenues,
                                ConfigUtils.readSetting(settings, AcceleratorConfig.maxVenuesKey),
                                AcceleratorConfig.getDefaultCacheLimit());
        // The default venue count is set to the cap itself, so the two never differ.
        defaultVenues = maxVenues;
        maxCampaigns = 100;
        defaultCampaigns = 100;
        minLatencyMs = AcceleratorConfig.getMinLatencyMs(settings);
    }
    
    @Override
    public int getMaxVenues()
    {
        return maxVenues;
    }
    
    @Override
    public int getMaxCampaigns()
    {
        return maxCampaigns;
    }
    
    @Override
    public int getDefaultVenues()
    {
        return defaultVenues;
    }
    
    @Override
    public int getDefaultCampaigns()
    {
        return defaultCampaigns;
    }
    
    @Override
    public int getMinLatencyMs()
    {
        return minLatencyMs;
    }
    
    /**
     * Settings win over the manifest, and the manifest wins over the fallback. With settings null
     * and manifest 50, the result is 50. With settings 20, the result is 20 whatever the manifest
     * holds. With both null, the fallback is used.
     */
    private static int chooseLimit(Integer manifestValue, Integer settingsValue, int fallback)
    {
        if (settingsValue != null) {
            return settingsValue;
        }
        if (manifestValue == null) {
            return fallback;
        }
        return manifestValue;
    }
}
