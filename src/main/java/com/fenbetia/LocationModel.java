/*
 * Declares the lookups a binary location model answers, each reading from the given BitReader. The
 * primary, secondary and tertiary lookups give weighted locations, and the altitude, time-range
 * and clock-range lookups give a PositionResult.
 */
package com.fenbetia;

import com.fenbetia.spi.CellInfo;
import com.fenbetia.spi.CellKey;
import com.fenbetia.spi.Pair;
import com.fenbetia.spi.Session;

/**
 * Looks up locations in a binary location model read by the given reader.
 */
interface LocationModel
{
	WeightedLocation lookupPrimary(Session session, BitReader in);

	WeightedLocation lookupSecondary(Session session, BitReader in);

	/**
	 * The location comes paired with an Integer in a Result2, and this is the only lookup declared
	 * to throw ValueRangeException.
	 */
	Result2<WeightedLocation, Integer> lookupTertiary(Session session, BitReader in) throws ValueRangeException;

	PositionResult lookupAltitude(CellInfo cell, BitReader in);

	PositionResult lookupTimeRange(Pair tag, long recencyMillis, long historyMillis, BitReader in);

	PositionResult lookupClockRange(CellKey cellKey, long recencyMillis, long historyMillis, BitReader in);
}
