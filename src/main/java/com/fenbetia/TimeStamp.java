/*
 * Pairs a PositionListener with a non-negative time in milliseconds. Instances come from of(),
 * which returns the shared EMPTY instance instead of building one when the listener reports itself
 * invalid; EMPTY holds a fresh PositionListener and time zero.
 */
package com.fenbetia;

import com.fenbetia.spi.Logger;

class TimeStamp
{
    public static final TimeStamp EMPTY;
    private static final byte[] EMPTY_BYTES;
    private static final Logger logger;
    private final long timeMillis;
    private final PositionListener listener;
    private static final String message = decode("");

    // XOR-decodes an obfuscated string literal
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 30;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 15;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static TimeStamp of(PositionListener listener, long timeMillis)
    {
        // Every invalid listener maps to the same EMPTY object, so it can be recognised by
        // reference.
        return listener.isValid() ? new TimeStamp(listener, timeMillis) : EMPTY;
    }

    private TimeStamp(PositionListener listener, long timeMillis)
    {
        // Zero is allowed, which EMPTY relies on; a negative time throws IllegalArgumentException.
        if (timeMillis < 0) {
            throw new IllegalArgumentException(message);
        }

        this.listener = listener;
        this.timeMillis = timeMillis;
    }

    /**
     * Runs after message is assigned, since static initializers execute in textual order.
     */
    static
    {
        EMPTY = new TimeStamp(new PositionListener(), 0);
        EMPTY_BYTES = new byte[0];
        logger = Logger.getLogger(TimeStamp.class);
    }
}
