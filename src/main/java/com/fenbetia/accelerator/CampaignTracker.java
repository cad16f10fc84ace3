package com.fenbetia.accelerator;

import com.fenbetia.Result2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Tracks the venues campaign events arrive for, and the campaign each came with.
 */
abstract class CampaignTracker
{
    protected CampaignCallback listener;
    final Map<SourceKey, Campaign> campaignsByVenue = new HashMap<SourceKey, Campaign>();
    
    void setCallback(CampaignCallback callback)
    {
        listener = callback;
    }
    
    /**
     * @return the tile of the campaign the venue was last seen with, or null if it is not tracked
     */
    Long tileOf(SourceKey venue)
    {
        Campaign campaign = campaignsByVenue.get(venue);
        return campaign == null ? null : campaign.tile;
    }
    
    /**
     * @return whether the venue came with another campaign than before
     */
    public boolean handleEvent(SourceKey venue, Campaign campaign, Event event)
    {
        return campaignsByVenue.put(venue, campaign) != campaign;
    }
    
    public void stopTracking(SourceKey venue)
    {
        campaignsByVenue.remove(venue);
    }
    
    /**
     * Forgets the old venues that are not among the new ones, and those whose campaign is gone.
     */
    public void update(Set<SourceKey> oldVenues, Set<SourceKey> newVenues,
                       Map<Long, Campaign> campaignsById, Map<Result2<String, Integer>, Event> eventTypes)
    {
        for (SourceKey venue : oldVenues) {
            if (!newVenues.contains(venue)) {
                campaignsByVenue.remove(venue);
            }
        }
        for (Iterator<Map.Entry<SourceKey, Campaign>> it = campaignsByVenue.entrySet().iterator(); it.hasNext();) {
            Map.Entry<SourceKey, Campaign> entry = it.next();
            Campaign campaign = campaignsById.get(entry.getValue().id);
            if (campaign == null) {
                it.remove();
            } else {
                entry.setValue(campaign);
            }
        }
    }
    
    public abstract boolean containsVenue(SourceKey venue);
}
