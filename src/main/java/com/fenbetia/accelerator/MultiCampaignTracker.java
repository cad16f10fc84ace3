/*
 * Composite tracker that fans calls out to a set of campaign entries, each with its own tracker,
 * and keeps the set of venues that at least one entry covers. Each event, stop or update runs the
 * base class first and then the sub-trackers. After an update it rechecks coverage so the shared
 * listener hears one add or remove per venue. The constructor points each sub-tracker's callback
 * back at this tracker, and the entry set is stored as passed in.
 */
package com.fenbetia.accelerator;

import com.fenbetia.Result2;
import com.fenbetia.spi.ElapsedTimer;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class MultiCampaignTracker extends CampaignTracker
{
    private final Set<CampaignEntry> entries;
    /**
     * Venues already announced through onVenueAdded; set semantics keep a venue from being
     * announced twice.
     */
    private final Set<SourceKey> activeVenues = new HashSet<SourceKey>();
    
    MultiCampaignTracker(Set<CampaignEntry> entries)
    {
        this.entries = entries;
        
        for (CampaignEntry entry : entries) {
            entry.tracker.setCallback(new CampaignCallback(this, entry));
        }
    }
    
    @Override
    public boolean handleEvent(SourceKey venue, Campaign campaign, Event event)
    {
        super.handleEvent(venue, campaign, event);
        
        // Every matching sub-tracker is called even after one returns true, because nret is
        // computed before the OR. The result is true if any sub-tracker handled the event.
        boolean ret = false;
        for (CampaignEntry entry : entries) {
            if (entry.accepts(event)) {
                boolean nret = entry.tracker.handleEvent(venue, campaign, event);
                ret = nret || ret;
            }
        }
        
        return ret;
    }
    
    public boolean containsVenue(SourceKey venue)
    {
        return activeVenues.contains(venue);
    }
    
    public Set<SourceKey> getActiveVenues()
    {
        // Returns the internal set itself, so callers see later changes, and any change they make
        // alters this tracker's state.
        return activeVenues;
    }
    
    @Override
    public void stopTracking(SourceKey venue)
    {
        super.stopTracking(venue);
        
        for (CampaignEntry entry : entries) {
            entry.tracker.stopTracking(venue);
        }
        
        // Drops the venue without calling the listener, unlike removeVenue.
        activeVenues.remove(venue);
    }
    
    @Override
    public void update(Set<SourceKey> oldVenues, Set<SourceKey> newVenues,
                       Map<Long, Campaign> campaignsById, Map<Result2<String, Integer>, Event> eventTypes)
    {
        super.update(oldVenues, newVenues, campaignsById, eventTypes);
        
        // Sub-trackers update first so the coverage checks below see their new venue sets.
        for (CampaignEntry entry : entries) {
            entry.tracker.update(oldVenues, newVenues, campaignsById, eventTypes);
        }
        
        // A venue that leaves one entry stays active if another entry still covers it, because
        // removeVenue only notifies once coverage is gone.
        for (SourceKey venue : oldVenues) {
            ElapsedTimer timer = ElapsedTimer.obtain();
            removeVenue(venue, timer);
        }
        
        for (SourceKey venue : newVenues) {
            // A venue held by several entries is offered once per entry, but activeVenues.add
            // fails after the first success. So the listener fires once, and the campaign comes
            // from the first such entry in iteration order.
            for (CampaignEntry entry : entries) {
                if (entry.tracker.containsVenue(venue)) {
                    addVenue(venue, ElapsedTimer.obtain(), entry);
                }
            }
        }
    }
    
    /**
     * A venue counts as covered only if some entry both matches its tile and has it in its own
     * tracker; containment alone is not enough.
     */
    private boolean isVenueCovered(SourceKey venue)
    {
        for (CampaignEntry entry : entries) {
            if (entry.matchesTile(tileOf(venue))) {
                if (entry.tracker.containsVenue(venue)) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    void addVenue(SourceKey venue, ElapsedTimer timer, CampaignEntry entry)
    {
        // The coverage check runs first, so only covered venues enter the set, and a failed add
        // suppresses a duplicate notification.
        if (isVenueCovered(venue) && activeVenues.add(venue)) {
            Campaign campaign = entry.campaignFor(venue);
            listener.onVenueAdded(venue, timer, campaign);
        }
    }
    
    void removeVenue(SourceKey venue, ElapsedTimer timer)
    {
        // The listener is told only when no entry covers the venue any more and it was actually in
        // the set.
        if (!isVenueCovered(venue) && activeVenues.remove(venue)) {
            listener.onVenueRemoved(venue, timer);
        }
    }
}
