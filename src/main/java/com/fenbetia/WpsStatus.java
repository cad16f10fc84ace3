package com.fenbetia;

/**
 * Outcome of a positioning call.
 */
public enum WpsStatus
{
    WPS_OK,
    WPS_ERROR_LOCATION_CANNOT_BE_DETERMINED,
    WPS_ERROR_SERVER_UNAVAILABLE
}
