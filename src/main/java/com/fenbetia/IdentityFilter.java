/*
 * Accepts a candidate whose cache file name has this filter's cell type.
 */
package com.fenbetia;

class IdentityFilter
    extends AbstractFilter
{
    IdentityFilter(FilterOwner outer, CacheFileName fileName)
    {
        super(outer, fileName);
    }

    public boolean accept(Candidate candidate)
    {
        return fileName.getCellType() == candidate.getFileName().getCellType();
    }
}
