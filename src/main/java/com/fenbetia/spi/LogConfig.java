package com.fenbetia.spi;

/**
 * The level from which log statements are emitted.
 */
public final class LogConfig {
    private static volatile LogLevel threshold = LogLevel.INFO;

    private LogConfig() {}

    /**
     * Sets the lowest level that is emitted.
     */
    public static void setLevel(LogLevel level) {
        threshold = level;
    }

    static boolean isEnabled(LogLevel level) {
        return level != LogLevel.NONE && level.compareTo(threshold) >= 0;
    }
}
