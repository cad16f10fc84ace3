/*
 * Gives a Sample a validity flag, score and weight.
 */
package com.fenbetia;

public interface Evaluator2
{
    Boolean isValid(Sample sample);

    Double computeScore(Sample sample);
    
    Double computeWeight(Sample sample);
}
