package com.fenbetia;

/**
 * A location found in the model for a cell, tag or key; offset is how far
 * the stored value lies from the one looked for.
 */
class PositionResult
{
	final Object source;
	final GeoPoint location;
	final int offset;

	PositionResult(Object source, GeoPoint location)
	{
		this(source, location, 0);
	}

	PositionResult(Object source, GeoPoint location, int offset)
	{
		this.source = source;
		this.location = location;
		this.offset = offset;
	}
}
