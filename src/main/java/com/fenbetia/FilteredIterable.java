/*
 * Iterable view that pairs a fresh iterator of the underlying items with the filter each time
 * iteration starts.
 */
package com.fenbetia;

import java.util.Iterator;

class FilteredIterable<T> implements Iterable<T>
{
    FilteredIterable(Iterable<T> delegate, Filter<? super T> filter)
    {
        this.items = delegate;
        this.filter = filter;
    }

    public Iterator<T> iterator()
    {
        return new FilteredIterator(this, items.iterator(), filter);
    }

    private final Iterable<T> items;
    private final Filter<? super T> filter;
}
