package com.fenbetia;

/**
 * Weighs a sample by its age (pos, in seconds) within a window of the given
 * size (seconds).
 */
interface Estimator
{
    double estimate(double pos, double windowSize);
}
