package com.fenbetia;

/**
 * Built-in defaults of the SDK's settings.
 */
public final class ConfigDefaults {
    /** whether providers are the simple, single-name kind */
    public static boolean simpleMode = false;

    private ConfigDefaults() {}

    /** the time after creation within which a first phone update is ignored, in ms */
    public static long minElapsed() {
        return 1000L;
    }

    public static boolean isSimpleMode() {
        return simpleMode;
    }

    public static int defaultCacheSizeBytes() {
        return 262144;
    }

    public static long maxGpsTimeoutMs() {
        return 60000L;
    }

    public static int defaultBatchSize() {
        return 50;
    }

    public static int defaultQueueLimit() {
        return 100;
    }

    public static int defaultThreadCount() {
        return 2;
    }

    public static int defaultPriority() {
        return 5;
    }

    public static int defaultRetryCount() {
        return 3;
    }

    public static int defaultBackoffFactor() {
        return 2;
    }

    /** the smallest scaled value of a location that uses the minimum */
    public static int getMinimumValue() {
        return 25;
    }

    public static double getPrimaryFactor() {
        return 1.0;
    }

    public static double getSecondaryFactor() {
        return 1.5;
    }

    public static double getTertiaryFactor() {
        return 2.0;
    }

    /** the estimation window of a stationary device, in ms */
    public static long defaultWindowMillis() {
        return 30000L;
    }

    /** the estimation window of a moving device, in ms */
    public static long movingWindowMillis() {
        return 10000L;
    }

    /** the window of the heading estimate, in ms */
    public static long windowMillis() {
        return 20000L;
    }

    /** the weight of the current speed when it is blended with the latest one */
    public static double blendWeight() {
        return 0.5;
    }

    /** speeds in m/s */
    public static double minSpeed() {
        return 0.0;
    }

    public static double maxSpeed() {
        return 70.0;
    }

    public static double speedCap() {
        return 50.0;
    }
}
