/*
 * Logger that discards everything: isLoggable is always false and emit does nothing.
 */
package com.fenbetia.spi;

/**
 * a no-op logger.
 */
final class NullLogger extends Logger {

    @Override
    public boolean isLoggable(LogLevel logLevel) {
        return false;
    }

    @Override
    protected Logger forClass(Class<?> clazz) {
        // Returns itself, so one instance serves every class.
        return this;
    }

    @Override
    protected void emit(LogLevel levelToEmit, String fullMessage) {
        return;
    }
}
