/*
 * Maps a set of campaigns and a list of beacons to a set of resolved venues.
 */
package com.fenbetia.accelerator;

import com.fenbetia.spi.Beacon;

import java.util.List;
import java.util.Set;

interface VenueResolver
{
    Set<ResolvedVenue> resolve(Set<Campaign> campaigns, List<Beacon> beacons);
}
