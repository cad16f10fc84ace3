package com.fenbetia;

/**
 * A service that locates a network through a {@link Locator}.
 */
public interface Positioner
{
    void locateWithTimeout(NetworkKey networkKey, int expectedNumLocations, int resolution, Locator locator);
}
