/*
 * Maps each Containment constant's ordinal to a small code, OUTSIDE to 1 and INSIDE to 2, leaving
 * every other slot at 0.
 */
package com.fenbetia;

class OrdinalMap
{
    static final int[] ORDINAL_MAP;
    static
    {
        ORDINAL_MAP = new int[Containment.values().length];
        // If a constant cannot be resolved at run time, its slot stays 0 rather than failing class
        // initialization.
        try
        {
            ORDINAL_MAP[Containment.OUTSIDE.ordinal()] = 1;
        }
        catch(NoSuchFieldError e)
        {}
        try
        {
            ORDINAL_MAP[Containment.INSIDE.ordinal()] = 2;
        }
        catch(NoSuchFieldError e)
        {}
    }
}
