package com.fenbetia;

/**
 * Marks a holder of measured WeightedLocation items (see MeasurementBuffer).
 */
interface Measurements
{
}
