/*
 * No-op tracker: it handles no event, holds no venue and ignores stop and update calls, without
 * calling the base class the way the multi-entry tracker does.
 */
package com.fenbetia.accelerator;

import com.fenbetia.Result2;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

class NullCampaignTracker extends CampaignTracker
{
    @Override
    public boolean handleEvent(SourceKey venue, Campaign campaign, Event event)
    {
        return false;
    }
    
    public boolean containsVenue(SourceKey venue)
    {
        return false;
    }
    
    public Set<SourceKey> getActiveVenues()
    {
        // An immutable empty set, so callers cannot add to it.
        return Collections.emptySet();
    }
    
    @Override
    public void stopTracking(SourceKey venue) {}
    
    @Override
    public void update(Set<SourceKey> oldVenues, Set<SourceKey> newVenues,
            Map<Long, Campaign> campaignsById, Map<Result2<String, Integer>, Event> eventTypes) {}
}
