package com.fenbetia.spi;

import java.util.Comparator;

/**
 * The order of position sources, by name.
 */
public final class SourceOrder
{
    private SourceOrder()
    {
    }

    public static final Comparator<String> COMPARATOR = new Comparator<String>()
    {
        public int compare(String s1, String s2)
        {
            return s1.compareTo(s2);
        }
    };
}
