package com.fenbetia.accelerator;

/**
 * A venue a resolver found for a campaign.
 */
class ResolvedVenue
{
    final SourceKey venue;
    final Campaign campaign;
    
    ResolvedVenue(SourceKey venue, Campaign campaign)
    {
        this.venue = venue;
        this.campaign = campaign;
    }
    
    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof ResolvedVenue)) {
            return false;
        }
        ResolvedVenue other = (ResolvedVenue) o;
        return venue.equals(other.venue) && campaign == other.campaign;
    }
    
    @Override
    public int hashCode()
    {
        return 31 * venue.hashCode() + System.identityHashCode(campaign);
    }
}
