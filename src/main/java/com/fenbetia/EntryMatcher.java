package com.fenbetia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.fenbetia.spi.PositionDetails;
import com.fenbetia.spi.PositionFix;

class EntryMatcher implements Filter<Map.Entry<PositionListener, LocationData>>
{
	private final List<Integer> entryKeys;
	private final List<Integer> targetKeys = new ArrayList<Integer>();
	
	EntryMatcher(PositionListener target)
	{
		entryKeys = new ArrayList<Integer>();
		
		collectSortedKeys(target.getFixes(), targetKeys);
	}

	public boolean accept(Map.Entry<PositionListener, LocationData> entry)
	{
		entryKeys.clear(); collectSortedKeys(entry.getKey().getFixes(), entryKeys);
		
		return CollectionUtils.intersectionSize(entryKeys, targetKeys) > 0;
	}
	
	private static void collectSortedKeys(List<PositionFix> list, List<Integer> keys)
	{
		boolean stopEarly = GeoPoint.flag;
		
		for (PositionFix fix : list)
		{
			if (fix.getDetails() instanceof PositionDetails)
			{
				PositionDetails details = (PositionDetails) fix.getDetails();
				
				if (details.isUsable())
				{
					keys.add((details.getIdentity().getPrimary() << 26) | (details.getIdentity().getSecondary() << 16) | details.getIndex());
				}
			}
			if (stopEarly) 
			{
				break; 
			}
		} 
		Collections.sort(keys);
		
		CollectionUtils.removeDuplicates(keys);
	}
}
