package com.fenbetia.accelerator;

/**
 * A campaign venue found near a location, with its position and distance bias.
 */
class NearbyCampaignVenue
{
    final SourceKey venue;
    final double distanceBias;
    final double latitude;
    final double longitude;
    
    NearbyCampaignVenue(long sourceId, String sourceType, int venueId, double distanceBias,
                        double latitude, double longitude)
    {
        this.venue = new SourceKey(sourceId, sourceType, venueId);
        this.distanceBias = distanceBias;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
