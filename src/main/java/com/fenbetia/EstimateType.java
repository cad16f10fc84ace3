package com.fenbetia;

/**
 * The type of an evaluation of reliability.
 */
public enum EstimateType {
    UNKNOWN,
    MEASURED,
    ESTIMATED
}
