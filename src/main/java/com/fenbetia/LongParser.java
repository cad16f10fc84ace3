package com.fenbetia;

/**
 * A Parser that converts strings to longs.
 */
final class LongParser
    implements Parser<Long>
{
    public Long parse(String value)
        throws NumberFormatException
    {
        return Long.valueOf(value);
    }
}
