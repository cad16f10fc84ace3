/*
 * Orders objects by their own compareTo; the first must be Comparable.
 */
package com.fenbetia;

import java.util.Comparator;

final class NaturalOrderComparator implements Comparator<Object>
{
    public int compare(Object o1, Object o2)
    {
        return ((Comparable) o1).compareTo(o2);
    }
}
