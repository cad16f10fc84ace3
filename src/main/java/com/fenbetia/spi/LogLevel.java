package com.fenbetia.spi;

/**
 * Severity of a log statement, from the lowest to the highest. NONE, the lowest, sets no minimum.
 */
public enum LogLevel {
    NONE,
    TRACE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
