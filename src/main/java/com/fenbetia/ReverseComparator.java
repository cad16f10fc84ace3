package com.fenbetia;

import java.util.Comparator;

class ReverseComparator implements Comparator<Pair<Integer, Group>>
{
    public int compare(Pair<Integer, Group> d1, Pair<Integer, Group> d2)
    {
        return d2.compareTo(d1);
    }
}
