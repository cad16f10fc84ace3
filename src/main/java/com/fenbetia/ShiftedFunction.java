package com.fenbetia;

class ShiftedFunction implements DistanceFunction
{
	final LocationEstimator outer;

// Constructors

	ShiftedFunction(LocationEstimator outer) { this.outer = outer; }

// Methods: DistanceFunction

	public double apply(double x, double y)
	{
		return LocationEstimator.distanceToEdge(x, y) + 1;
	}
}
