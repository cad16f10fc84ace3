/*
 * Combines two filters so that a value passes only if both of them accept it.
 */
package com.fenbetia;

public class AndFilter<T> implements Filter<T>{

	private final Filter<T> first, second;
	
	AndFilter (Filter<T> f1, Filter<T> f2) {
		first  = f1;
		second = f2;
	}

	public static <T> AndFilter<T> and (Filter<T> f1, Filter<T> f2) {
		return new AndFilter<T>(f1, f2);
	}
	
	@Override
	public boolean accept(T location) {
		// This short-circuits, so the second filter is never called once the first rejects.
		return first.accept(location) && second.accept(location);
	}

}
