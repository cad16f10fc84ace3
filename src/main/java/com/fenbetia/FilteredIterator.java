/*
 * Filters a delegate iterator lazily: hasNext pulls items until the filter accepts one and parks
 * it in pending, and next hands that item over and clears the slot.
 */
package com.fenbetia;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the items of a delegate iterator that a filter accepts.
 */
class FilteredIterator<T> implements Iterator<T>
{
    FilteredIterator(FilteredIterable<T> outer, Iterator<T> delegate, Filter<? super T> filter)
    {
        this.outer = outer;
        this.delegate = delegate;
        this.filter = filter;
    }

    public boolean hasNext()
    {
        // The loop stops as soon as an item is pending, so repeated hasNext calls consume no
        // further items.
        while (!hasPending && delegate.hasNext())
        {
            T item = delegate.next();
            if (filter.accept(item))
            {
                pending = item;
                hasPending = true;
            }
        }
        return hasPending;
    }

    public T next()
    {
        if (!hasNext())
            throw new NoSuchElementException();
        // hasPending, not a null check, marks a waiting item, so a null item that the filter
        // accepts is still returned.
        T item = pending;
        pending = null;
        hasPending = false;
        return item;
    }

    final FilteredIterable<T> outer;
    private final Iterator<T> delegate;
    private final Filter<? super T> filter;
    private T pending;
    private boolean hasPending;
}
