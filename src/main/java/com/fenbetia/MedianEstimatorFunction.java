package com.fenbetia;

/**
 * Weighs a sample by its distance to the nearer edge of the window, plus one:
 * samples in the middle of the window count most.
 */
class MedianEstimatorFunction implements Estimator
{
	final LocationEstimator outer;
	private final DistanceFunction function;

// Constructors

	MedianEstimatorFunction(LocationEstimator outer)
	{
		this.outer = outer;
		this.function = new ShiftedFunction(outer);
	}

// Methods: Estimator

	public double estimate(double pos, double windowSize)
	{
		return function.apply(pos, windowSize);
	}
}
