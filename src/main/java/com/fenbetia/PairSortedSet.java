/*
 * A TreeSet of index and score pairs, ordered by ReverseComparator.
 */
package com.fenbetia;

import java.util.TreeSet;

final class PairSortedSet
    extends TreeSet<Pair<Integer, Score>>
{
    PairSortedSet()
    {
        super(new ReverseComparator());
    }
}
