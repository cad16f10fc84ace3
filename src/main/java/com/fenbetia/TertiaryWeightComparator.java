/*
 * Returns only -1, 0 or 1 from comparing tertiaryWeight with < and >. Points with equal weights
 * tie, so a stable sort preserves their order.
 */
package com.fenbetia;

import java.util.Comparator;

// orders points by ascending tertiary weight

final class TertiaryWeightComparator implements Comparator<GeoPoint> {
    public int compare(GeoPoint p1, GeoPoint p2) {
	
	if (p1.tertiaryWeight < p2.tertiaryWeight) {
	    return -1;
	} else if (p1.tertiaryWeight > p2.tertiaryWeight) {
	    return 1;
	} else {
	    return 0;
	}
    }
}
