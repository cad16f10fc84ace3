/*
 * Base for Candidate filters, holding the owner and the cache file name subclasses test against.
 */
package com.fenbetia;

abstract class AbstractFilter
    implements Filter<Candidate>
{
    AbstractFilter(FilterOwner outer, CacheFileName fileName)
    {
        this.outer = outer;
        this.fileName = fileName;
    }

    final FilterOwner outer;
    protected final CacheFileName fileName;
}
