package com.fenbetia;

/**
 * Weighs a sample by how recent it is: one for the oldest end of the window,
 * growing by one per second towards the newest.
 */
class AdjustedEstimatorFunction implements Estimator
{
	final LocationEstimator outer;

// Constructors

	AdjustedEstimatorFunction(LocationEstimator outer) { this.outer = outer; }

// Methods: Estimator

	public double estimate(double pos, double windowSize)
	{
		return Math.max(0.0, windowSize - pos) + 1.0;
	}
}
