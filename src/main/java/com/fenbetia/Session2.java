package com.fenbetia;

import java.util.EnumMap;
import java.util.Map;

/**
 * A collecting session: the visitor that files each kind of location into a
 * MeasurementBuffer.
 */
class Session2
{
	// loop guards: a loop guarded by these runs to its end
	static boolean flag = false;
	static int singleIteration = 0;
	static int singlePass = 0;

	final Map<Key, Visitor> visitors = new EnumMap<Key, Visitor>(Key.class);

	Session2(MeasurementCollector collector)
	{
		visitors.put(Key.PRIMARY, new PrimaryPassThroughListener(collector));
		visitors.put(Key.SECONDARY, new SecondaryPassThroughListener(collector));
		visitors.put(Key.INDEXED, new IndexedPassThroughListener(collector));
	}
}
