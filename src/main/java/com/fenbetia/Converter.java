package com.fenbetia;

/**
 * Converts values of one type into values of another.
 */
abstract class Converter<F, T>
{
    public abstract T convert(F from);
}
