package com.fenbetia;

/**
 * Converts a string into a value.
 */
interface Parser<T>
{
    T parse(String str) throws NumberFormatException;
}
