/*
 * Value key for one venue: equals and hashCode both cover the source id, source type and venue id,
 * so equal keys land in the same hash bucket of a map or set, and a null source type matches only
 * another null.
 */
package com.fenbetia.accelerator;

/**
 * Identifies a venue: the source that lists it, the source's type and the venue's id there.
 */
class SourceKey
{
    final long sourceId;
    final String sourceType;
    final int venueId;
    
    SourceKey(long sourceId, String sourceType, int venueId)
    {
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.venueId = venueId;
    }
    
    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof SourceKey)) {
            return false;
        }
        SourceKey other = (SourceKey) o;
        return sourceId == other.sourceId && venueId == other.venueId &&
               (sourceType == null ? other.sourceType == null : sourceType.equals(other.sourceType));
    }
    
    @Override
    public int hashCode()
    {
        // Folds the long's high 32 bits into its low ones, as Long.hashCode does, before chaining
        // the other fields with the multiplier 31.
        int h = (int) (sourceId ^ (sourceId >>> 32));
        h = 31 * h + (sourceType == null ? 0 : sourceType.hashCode());
        return 31 * h + venueId;
    }
}
