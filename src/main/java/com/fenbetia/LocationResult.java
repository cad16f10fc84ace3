package com.fenbetia;

/**
 * A stored sample found for a lookup: its location, its payload values and
 * how far its stored value lies from the one looked for.
 */
class LocationResult
{
	final GeoPoint location;
	final int[] payload;
	final int delta;

	LocationResult(GeoPoint location, int[] payload, int delta)
	{
		this.location = location;
		this.payload = payload;
		this.delta = delta;
	}
}
