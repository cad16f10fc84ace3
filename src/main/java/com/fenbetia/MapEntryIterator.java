/*
 * Adapts an iterator of map entries whose values are Result2 for a ResultMap.
 */
package com.fenbetia;

import java.util.Iterator;
import java.util.Map;

/**
 * Iterates over map entries, exposing the value held by each Result2.
 */
class MapEntryIterator implements Iterator
{
    private MapEntryIterator(ResultMap outer, Iterator delegate)
    {
        this.outer = outer;
        this.delegate = delegate;
    }

    MapEntryIterator(ResultMap outer, Iterator delegate, EntryAccessToken token)
    {
        this(outer, delegate);
    }

    public boolean hasNext()
    {
        return delegate.hasNext();
    }

    public Map.Entry next()
    {
        // Each call builds a new SimpleEntry holding the key and the Result2's first part, so
        // setValue on it changes only that entry, not the map.
        Map.Entry entry = (Map.Entry) delegate.next();

        return new SimpleEntry(this, entry.getKey(), ((Result2) entry.getValue()).first, null);
    }

    /**
     * Removal goes straight to the delegate and so removes the entry from the backing collection.
     */
    public void remove()
    {
        delegate.remove();
    }

    private final Iterator delegate;
    final ResultMap outer;
}
