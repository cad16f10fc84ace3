package com.fenbetia.spi;

/**
 * A location that knows when it was taken.
 */
public interface TimedLocation
{
    ElapsedTimer getTimer();
}
