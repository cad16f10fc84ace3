package com.fenbetia.accelerator;

/**
 * A venue a resolver found for a campaign.
 */
class ResolvedVenue
{
}
