/*
 * Turns a source tag and session into a weighted location and integer.
 */
package com.fenbetia;

import com.fenbetia.spi.Session;

interface Resolver2
{
    Result2<WeightedLocation, Integer> resolve(SourceTag source, Session sample)
        throws ValueRangeException;
}
