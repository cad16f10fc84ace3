package com.fenbetia;

/**
 * Either a key looked up in the model (with the window of values that match
 * it), or a run of stored samples starting at a bit offset of a block.
 */
class Segment extends TimeWindow
{
	final long key;
	final long offset;
	final int length;

// Constructors

	/** An exact key. */
	Segment(long key)
	{
		this(key, 0L, 0L);
	}

	/** A key matching stored values from recencyMillis below it to historyMillis above it. */
	Segment(long key, long recencyMillis, long historyMillis)
	{
		super(key, key + historyMillis, key - recencyMillis);
		
		this.key = key;
		this.offset = 0;
		this.length = 0;
	}

	/** The key with its bits from shift up replaced by its index entry; the window stays within that entry. */
	Segment(Segment segment, int entry, byte shift)
	{
		super(LocationSolver.packBits(segment.time, entry, shift),
		      LocationSolver.packBits(within(segment.lowerBound, segment.key, shift), entry, shift),
		      LocationSolver.packBits(within(segment.upperBound, segment.key, shift), entry, shift));
		
		this.key = LocationSolver.packBits(segment.key, entry, shift);
		this.offset = 0;
		this.length = 0;
	}

	/** Stored samples: length bits from offset, the first following the value time. */
	Segment(long offset, int length, long time)
	{
		super(time, time, time);
		
		this.key = time;
		this.offset = offset;
		this.length = length;
	}

// Methods

	// clamps value to the keys sharing the bits of key from shift up
	private static long within(long value, long key, int shift)
	{
		long low = key & (~0L << shift);
		long high = low | ~(~0L << shift);
		
		return MathUtils.clampLong(value, low, high);
	}
}
