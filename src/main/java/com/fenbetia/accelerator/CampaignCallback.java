package com.fenbetia.accelerator;

import com.fenbetia.spi.ElapsedTimer;

/**
 * Tells a MultiCampaignTracker of the venues one of its entries' trackers adds and removes.
 */
class CampaignCallback
{
    final MultiCampaignTracker tracker;
    final CampaignEntry entry;
    
    CampaignCallback(MultiCampaignTracker tracker, CampaignEntry entry)
    {
        this.tracker = tracker;
        this.entry = entry;
    }
    
    void onVenueAdded(SourceKey venue, ElapsedTimer timer, Campaign campaign)
    {
        tracker.addVenue(venue, timer, entry);
    }
    
    void onVenueRemoved(SourceKey venue, ElapsedTimer timer)
    {
        tracker.removeVenue(venue, timer);
    }
}
