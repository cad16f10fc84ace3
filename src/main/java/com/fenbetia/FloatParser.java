package com.fenbetia;

/**
 * A Parser that converts strings to floats.
 */
final class FloatParser
    implements Parser<Float>
{
    public Float parse(String value)
        throws NumberFormatException
    {
        return Float.valueOf(value);
    }
}
