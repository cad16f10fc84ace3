package com.fenbetia;

import java.util.Comparator;
import java.util.Map;

/**
 * Compares the Values of two Entries to determine ordering
 **/
class EntryValueComparator implements Comparator<Map.Entry<CacheFileName, Integer>> {

    @Override
    public int compare(final Map.Entry<CacheFileName, Integer> o1,
            final Map.Entry<CacheFileName, Integer> o2) {
        return o1.getValue().compareTo(o2.getValue());
    }

}
