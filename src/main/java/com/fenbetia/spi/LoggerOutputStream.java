/*
 * Collects written bytes until a '\n', drops every '\r', then emits the collected line at the
 * stream's fixed level. flush and close emit a pending partial line, and empty lines emit nothing.
 */
package com.fenbetia.spi;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * An OutputStream that emits each line written to it as a log statement of one level.
 */
final class LoggerOutputStream extends OutputStream {
    private final Logger logger;
    private final LogLevel level;
    private final ByteArrayOutputStream line = new ByteArrayOutputStream();

    LoggerOutputStream(Logger logger, LogLevel level) {
        this.logger = logger;
        this.level = level;
    }

    @Override
    public synchronized void write(int b) {
        // Writing "a\r\n\n" emits "a" once; the second newline finds the buffer empty.
        if (b == '\n') {
            flush();
        } else if (b != '\r') {
            line.write(b);
        }
    }

    @Override
    public synchronized void flush() {
        if (line.size() > 0) {
            // ByteArrayOutputStream.toString decodes with the platform's default charset.
            logger.emit(level, line.toString());
            line.reset();
        }
    }

    @Override
    public void close() {
        flush();
    }
}
