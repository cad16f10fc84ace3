package com.fenbetia.spi;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Factory class used to log to file or system logger.
 */

public abstract class Logger {

    /**
     * Determines whether the specified level should be logged.
     *
     * @param level the level to check
     * @return true if the level will be logged, false otherwise
     */
    public boolean isLoggable(LogLevel level) {
        return isLevelEnabled(level);
    }

    static boolean isLevelEnabled(LogLevel level) {
        return minLevel.compareTo(level) <= 0 && LogConfig.isEnabled(level);
    }

    public boolean isTraceEnabled() {
        return isLoggable(LogLevel.TRACE);
    }

    public boolean isDebugEnabled() {
        return isLoggable(LogLevel.DEBUG);
    }

    public boolean isInfoEnabled() {
        return isLoggable(LogLevel.INFO);
    }

    public boolean isWarnEnabled() {
        return isLoggable(LogLevel.WARN);
    }

    public boolean isErrorEnabled() {
        return isLoggable(LogLevel.ERROR);
    }


    /**
     * Emits a pre-formatted log statement
     */
    protected abstract void emit(LogLevel level, String fullMessage);

    /**
     * Factory method that returns a class specific, platform specific log sink
     */
    protected abstract Logger forClass(final Class<?> clazz);

    /**
     * Allocates a Logger for the speicifed class that delegates to a platform-specific logging
     * implementation. The logging implementation is specified by {@link SessionSettings#loggerType}
     */
    protected static Logger newLogger(LoggerType loggerType, Class<?> loggerClazz) {
        switch (loggerType) {
            case Default:
                return new SystemLogger(loggerClazz);
            case File:
                return new FileLogger(loggerClazz);
            case Android:
                return new LogcatLogger(loggerClazz);
            case LogcatMosaic:
                return SdkBridge.getServiceForClass(loggerClazz);
            case None:
            default:
                return new NullLogger();
        }
    }


    public void log(LogLevel levelToEmit, String message, Throwable exception) {

        if (isLoggable(levelToEmit)) {
            if (exception == null) {
                emit(levelToEmit, formatMessage(levelToEmit, message));
            } else {
                final PrintStream out = new PrintStream(streamFor(levelToEmit));
                try {
                    out.println(message);
                    exception.printStackTrace(out);
                } finally {
                    out.close();
                }
            }
        }
    };

    /**
     * Formats a log statement that may be filtered using the level
     */
    private final String formatMessage(LogLevel levelToEmit, String message) {
        StringBuilder sb = new StringBuilder(256 + message.length());
        sb.append(strings[1])
          .append(Thread.currentThread().getId())
          .append(" ").append(loggerName).append(strings[0]).append(levelToEmit.toString())
          .append(strings[2])
          .append(message);
        return sb.toString();
    }

    /**
     * Log a message object with the LogLevel.TRACE level.
     *
     * @param message
     *            - the message object to log.
     */
    public final void trace(String message) {
        log(LogLevel.TRACE, message, null);
    }

    /**
     * Log a message object with the LogLevel.DEBUG level.
     *
     * @param message
     *            - the message object to log.
     */
    public final void debug(String message) {
        log(LogLevel.DEBUG, message, null);
    }

    /**
     * Log a message object with the LogLevel.INFO level.
     *
     * @param message
     *            - the message object to log.
     */
    public final void info(String message) {
        log(LogLevel.INFO, message, null);
    }

    /**
     * Log a message object with the LogLevel.WARN level.
     *
     * @param message
     *            - the message object to log.
     */
    public final void warn(String message) {
        log(LogLevel.WARN, message, null);
    }

    /**
     * Log a message object with the LogLevel.ERROR level.
     *
     * @param message
     *            - the message object to log.
     */
    public final void error(String message) {
        log(LogLevel.ERROR, message, null);
    }

    /**
     * Log a message object with the LogLevel.DEBUG level including the stack trace of the Throwable
     * exception passed as parameter.
     *
     * @param message
     *            - the message object to log.
     * @param exception
     *            - the exception to log, including its stack trace.
     */
    public final void debug(String message, Throwable exception) {
        log(LogLevel.DEBUG, message, exception);
    }

    /**
     * Log a message object with the LogLevel.INFO level including the stack trace of the Throwable
     * exception passed as parameter.
     *
     * @param message
     *            - the message object to log.
     * @param exception
     *            - the exception to log, including its stack trace.
     */
    public final void info(String message, Throwable exception) {
        log(LogLevel.INFO, message, exception);
    }

    /**
     * Log a message object with the LogLevel.WARN level including the stack trace of the Throwable
     * exception passed as parameter.
     *
     * @param message
     *            - the message object to log.
     * @param exception
     *            - the exception to log, including its stack trace.
     */
    public final void warn(String message, Throwable exception) {
        log(LogLevel.WARN, message, exception);
    }

    /**
     * Log a message object with the LogLevel.ERROR level including the stack trace of the Throwable
     * exception passed as parameter.
     *
     * @param message
     *            - the message object to log.
     * @param exception
     *            - the exception to log, including its stack trace.
     */
    public final void error(String message, Throwable exception) {
        log(LogLevel.ERROR, message, exception);
    }


    /**
     * Logs a failure, such as input that could not be parsed, with the LogLevel.ERROR level.
     */
    public final void fail(String message) {
        log(LogLevel.ERROR, message, null);
    }

    /**
     * Allocates an OutputStream that emits log statements using
     * the {@link Logger#emit(LogLevel, String)} method.
     */
    public final OutputStream streamFor(LogLevel logLevel) {
        return new LoggerOutputStream(this, logLevel);
    }

    private static LogLevel minLevel = LogLevel.NONE;

    static {
        for (LogLevel level : LogLevel.values()) {
            if (level.name().equals(decodeString(toXorChars("")))) {
                minLevel = level;
                break;
            }
        }
    }

    /**
     * Used to identify which component emitted the log. Subclasses should specify loggerName when
     * they are allocated per-class logger instances. The default constructor is provided to allocate
     * the root factory.
     */
    protected final String loggerName;

    private static Logger factory = null;

    Logger () {
        loggerName = null;
    }

    /**
     * Allocates the class-specific or package-specific sink
     */
    protected Logger(final Class<?> clazz) {
        loggerName = clazz.getName();
    }

    /**
     * Returns a logger from the root factory
     */
    public static synchronized Logger getLogger(Class<?> clazz) {
        return factory.forClass(clazz);
    }

    static {
        factory = newLogger(SessionSettings.loggerType, Logger.class);
    }

    public static boolean enabled;

    private static final String[] strings = {
        decodeString(toXorChars(""))
    ,   decodeString(toXorChars(""))
    ,   decodeString(toXorChars("")),
    };

    private static char[] toXorChars(String s) {
        char[] ca = s.toCharArray();
        while (ca.length == 1) {
            String s2 = new String(ca);
            ca = s2.toCharArray();
            if (ca.length != 0) {
                ca[0] ^= 0x33;
                break;
            }
        }
        return ca;
    }
    private static String decodeString(char[] ca) {
        for (int i = 0, l = ca.length, i5; l > i; i++) {
            if (i < ca.length) {
                i5 = i % 5;
                ca[i] ^= i5 == 0 ? 0x72 : i5 == 1 ? 0x3a : i5 == 2 ? 0x74 : i5 == 3 ?  0x59 : 0x33;
            } else {
                break;
            }
        }
        String s = new String(ca);
        return s.intern();
    }
}
