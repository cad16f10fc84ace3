package com.fenbetia;

/**
 * A class that can be used to resolve cells into fixed locations.
 */

@MarkerAnnotation
public interface Resolver {
    /**
     * Callback method that is called by the SDK to resolve cells
     * into fixed locations.
     *
     * @return result object containing resolution data.
     */
	public abstract Result resolve(int alias1, int alias2);
}
