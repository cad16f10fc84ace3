package com.fenbetia;

/**
 * A sample that an Evaluator2 judges.
 */
public class Sample
{
}
