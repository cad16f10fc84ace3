package com.fenbetia;

/**
 * A function of a position and a window size.
 */
interface DistanceFunction
{
	double apply(double x, double y);
}
