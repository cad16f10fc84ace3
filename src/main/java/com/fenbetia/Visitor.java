/*
 * Callback receiving a buffer, a weighted location and its sequence.
 */
package com.fenbetia;

interface Visitor
{
    void visit(MeasurementBuffer container, WeightedLocation location, int sequence);
}
