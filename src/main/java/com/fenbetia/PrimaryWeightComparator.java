/*
 * Yields only -1, 0 or 1 from comparing primaryWeight with < and >. Equal weights tie, so a stable
 * sort keeps their input order.
 */
package com.fenbetia;

import java.util.Comparator;

// orders points by ascending primary weight

final class PrimaryWeightComparator implements Comparator<GeoPoint> {
    public int compare(GeoPoint p1, GeoPoint p2) {
	
	if (p1.primaryWeight < p2.primaryWeight) {
	    return -1;
	} else if (p1.primaryWeight > p2.primaryWeight) {
	    return 1;
	} else {
	    return 0;
	}	
    }
}
