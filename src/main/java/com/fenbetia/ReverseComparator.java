/*
 * Orders score pairs in descending natural order by swapping the arguments.
 */
package com.fenbetia;

import java.util.Comparator;

class ReverseComparator implements Comparator<Pair<Integer, Score>>
{
    public int compare(Pair<Integer, Score> d1, Pair<Integer, Score> d2)
    {
        return d2.compareTo(d1);
    }
}
