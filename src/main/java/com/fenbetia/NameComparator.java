package com.fenbetia;

import java.util.Comparator;

/**
 * Orders cache file names by file name, then by count.
 */
final class NameComparator implements Comparator<CacheFileName> {
    public int compare(CacheFileName n1, CacheFileName n2) {
        int cmp = n1.toFileName().compareTo(n2.toFileName());
        if (cmp != 0)
            return cmp;
        return n1.getCount() < n2.getCount() ? -1 : (n1.getCount() > n2.getCount() ? 1 : 0);
    }
}
