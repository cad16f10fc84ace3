package com.fenbetia;

/**
 * How far a position lookup goes.
 */
public enum LookupMode
{
    WPS_NO_STREET_ADDRESS_LOOKUP
}
