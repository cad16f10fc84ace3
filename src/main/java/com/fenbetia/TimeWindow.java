package com.fenbetia;

/**
 * A value looked for in a sample block, with the range around it in which a
 * stored value still matches: from upperBound up to lowerBound (stored values
 * grow with age, so lowerBound is the oldest end).
 */
class TimeWindow
{
	final long time;
	final long lowerBound;
	final long upperBound;

	TimeWindow(long time, long lowerBound, long upperBound)
	{
		this.time = time;
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
	}
}
