package com.fenbetia;

/**
 * A Parser that converts strings to integers.
 */
final class IntegerParser
    implements Parser<Integer>
{
    public Integer parse(String value)
        throws NumberFormatException
    {
        return Integer.valueOf(value);
    }
}
