package com.fenbetia;

/**
 * Owner of the FreshnessFilter that keeps recent scan entries.
 */
class FreshnessOwner
{
}
