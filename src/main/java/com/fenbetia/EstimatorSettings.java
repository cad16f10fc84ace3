package com.fenbetia;

/**
 * Which speed adjustments the LocationEstimator applies: each one is applied
 * when it is both enabled and active.
 */
interface EstimatorSettings
{
    boolean isRangeEnabled();

    boolean isRangeActive();

    boolean isZeroEnabled();

    boolean isZeroActive();

    boolean isCapEnabled();

    boolean isCapActive();
}
