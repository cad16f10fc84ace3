package com.fenbetia;

/**
 * Evaluates location data as to its reliability.
 */

interface Evaluator {
    /**
     * Evaluates the argument as to its reliability.
     */

    public Estimate evaluate(LocationData data);
}
