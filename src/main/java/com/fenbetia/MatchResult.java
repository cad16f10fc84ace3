package com.fenbetia;

/**
 * A match while searching a sample block (time and bit offset of a stored
 * sample), or the result of a lookup (the sample found, its payload values,
 * the block's stored values, and the distance as extra).
 */
class MatchResult
{
	final long time;
	final long offset;
	
	final GeoPoint location;
	final int[] payload;
	final long[] values;
	final int extra;

// Constructors

	MatchResult(long time, long offset)
	{
		this.time = time;
		this.offset = offset;
		this.location = null;
		this.payload = null;
		this.values = null;
		this.extra = 0;
	}

	MatchResult(LocationResult result, long[] values)
	{
		this.time = 0;
		this.offset = 0;
		this.location = result.location;
		this.payload = result.payload;
		this.values = values;
		this.extra = result.delta;
	}

// Methods

	/** Whether this match lies closer to the given time than the other. */
	boolean isBetterThan(MatchResult other, long time)
	{
		return Math.abs(this.time - time) < Math.abs(other.time - time);
	}
}
