/*
 * Logger that prints every formatted message to standard output whatever its level; forClass hands
 * out another such logger bound to the given class.
 */
package com.fenbetia.spi;

/**
 * A logger that writes to standard output.
 */
final class SystemLogger extends Logger {
    SystemLogger(final Class<?> clazz) {
        super(clazz);
    }

    @Override
    protected void emit(LogLevel levelToEmit, String fullMessage) {
        System.out.println(fullMessage);
    }

    @Override
    protected Logger forClass(final Class<?> clazz) {
        return new SystemLogger(clazz);
    }
}
