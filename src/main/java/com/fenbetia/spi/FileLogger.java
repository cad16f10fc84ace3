/*
 * Logger that appends each message, after a formatted current-date prefix, to one file opened once
 * in append mode. The FileWriter is static, so every FileLogger instance shares it. Once a write
 * fails, every later message is dropped.
 */
package com.fenbetia.spi;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * A file-based logger.
 */
final class FileLogger extends Logger {
    /**
     * Normal constructor.
     */
    public FileLogger(final Class<?> clazz) {
        super(clazz);
    }

    /**
     * Formats the log message and writes it to the current log file
     */
    @Override
    protected void emit(LogLevel levelToEmit, String fullMessage) {
        // Locks on the class rather than the instance because the writer is static and shared by
        // every FileLogger.
        synchronized (FileLogger.class) {
            try {
                if(writer != null) {
                    // The date is formatted with a pattern from strings[0] and written before the
                    // message.
                    writer.write(String.format(strings[0],
                                                                new Date(System.currentTimeMillis())));
                    writer.write(fullMessage);
                    writer.write("\n");
                    writer.flush();
                }
            } catch(IOException e) {
                // On any write failure the writer is closed and set to null, so each later emit
                // skips writing.
                try {
                    writer.close();
                } catch(IOException closeFailed) {
                    // the writer is dropped all the same
                }
                writer = null;
                return;
            }
        }
    }

    /**
     * Allocates a class-specific instance of this named sink
     */
    @Override
    protected Logger forClass(final Class<?> clazz) {
        return new FileLogger(clazz);
    }

    private static final String[] strings = {
        decodeString("".toCharArray())
    ,   decodeString("".toCharArray())
    };

    private static FileWriter writer;

    static {
        try {
            // Opens the file in append mode. If that throws, writer stays null and emit writes
            // nothing.
            writer = new FileWriter(strings[1], true);
        } catch(Exception e) {
            writer = null;
        }
    }

    private static String decodeString(char[] chars) {
        // XORs each char with a key that cycles through five values, then interns the result.
        for (int index = 0; index < chars.length; ++index) {
            int keyIndex = index % 5;
            int key;
            if(keyIndex == 0) {
                key = 113;
            } else if(keyIndex == 1) {
                key = 97;
            } else if(keyIndex == 2) {
                key = 12;
            } else if(keyIndex == 3) {
                key = 42;
            } else {
                key = 63;
            }

            chars[index] = (char)(chars[index] ^ key);
        }

        String decoded = new String(chars);
        return decoded.intern();
    }

}
