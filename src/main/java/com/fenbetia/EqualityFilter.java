package com.fenbetia;

import java.util.Comparator;

/**
 * Accepts the items that the comparator finds equal to a given one.
 */
class EqualityFilter<T> implements Filter<T>
{
    EqualityFilter(Comparator<? super T> cmp, T element)
    {
        this.cmp = cmp;
        this.element = element;
    }

    public boolean accept(T item)
    {
        return cmp.compare(element, item) == 0;
    }

    private final Comparator<? super T> cmp;
    private final T element;
}
