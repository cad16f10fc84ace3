/*
 * Accepts a candidate whose cache file name overlaps this filter's file name.
 */
package com.fenbetia;

class ContainsFilter
    extends AbstractFilter
{
    ContainsFilter(FilterOwner outer, CacheFileName fileName)
    {
        super(outer, fileName);
    }

    public boolean accept(Candidate candidate)
    {
        return fileName.overlaps(candidate.getFileName());
    }
}
