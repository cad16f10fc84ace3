/*
 * Writes each message to the Android log with Log.println, tagged with loggerName and given a
 * priority mapped from its level. forClass builds the same kind of logger for another class.
 */
package com.fenbetia.spi;

import android.util.Log;

/**
 * A logger that writes to the Android log, tagged with the logger's class name.
 */
final class LogcatLogger extends Logger {
    LogcatLogger(final Class<?> clazz) {
        super(clazz);
    }

    @Override
    protected void emit(LogLevel levelToEmit, String fullMessage) {
        Log.println(priorityOf(levelToEmit), loggerName, fullMessage);
    }

    @Override
    protected Logger forClass(final Class<?> clazz) {
        return new LogcatLogger(clazz);
    }

    private static int priorityOf(LogLevel level) {
        switch (level) {
            case TRACE:
                return Log.VERBOSE;
            case DEBUG:
                return Log.DEBUG;
            case INFO:
                return Log.INFO;
            case WARN:
                return Log.WARN;
            // Covers ERROR and any other level, NONE included.
            default:
                return Log.ERROR;
        }
    }
}
