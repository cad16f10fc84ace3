package com.fenbetia;

/**
 * Marks the owner that the pass-through listeners collect measurements for.
 */
interface MeasurementCollector
{
}
