package com.fenbetia.spi;

/**
 * Thrown when a tracking session cannot be created or started.
 */
public class LocationException extends RuntimeException
{
    public LocationException(final String message)
    {
        super(message);
    }

    public LocationException(final String message, Throwable err)
    {
        super(message, err);
    }
}
