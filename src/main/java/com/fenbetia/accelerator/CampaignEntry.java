/*
 * Binds a CampaignTracker to the tile and event sets that decide whether it takes an event or
 * venue; campaignFor reads the tracker's venue map directly.
 */
package com.fenbetia.accelerator;

import java.util.Set;

/**
 * A tracker together with the tiles and the events it is given.
 */
class CampaignEntry
{
    final CampaignTracker tracker;
    final Set<Long> tiles;
    final Set<Event> events;
    
    CampaignEntry(CampaignTracker tracker, Set<Long> tiles, Set<Event> events)
    {
        this.tracker = tracker;
        this.tiles = tiles;
        this.events = events;
    }
    
    boolean accepts(Event event)
    {
        return events.contains(event);
    }
    
    boolean matchesTile(Long tile)
    {
        // A null tile, as for a venue no tracker knows, never matches.
        return tile != null && tiles.contains(tile);
    }
    
    Campaign campaignFor(SourceKey venue)
    {
        return tracker.campaignsByVenue.get(venue);
    }
}
