/*
 * Reads typed settings from a shared key-value store, letting a per-call override map win over
 * stored values where a getter accepts one. Setting names come from the public key fields and the
 * private keys array, each built by passing encoded text through toKeyChars and then decodeKey
 * during class initialization. initConfig must run before any getter that reaches configStore,
 * because the store is a static field that stays null until then. Getters that take a map go
 * through the private read helpers, which check the map first; getters without one call the store
 * directly with a default and a range. snapshotSettings gathers several of these values as
 * strings.
 */
package com.fenbetia.accelerator;

import java.util.HashMap;
import java.util.Map;

/**
 * Centralized constant storage.
 */
public class AcceleratorConfig {
    /**
     * Public setting names, assigned in the static block; they are mutable statics, so reassigning
     * one changes which store entry its getter reads from then on.
     */
    public static String locationMaxAgeKey;
    public static String stringSettingKey;
    public static String extraKey;
    public static String batchSizeKey;
    public static String queueLimitKey;
    public static String spareKey;
    public static String threadCountKey;
    public static String retryCountKey;
    public static String priorityKey;
    public static String backoffFactorKey;
    public static String minLatencyKey;
    public static String maxLatencyKey;
    public static String defaultCacheLimitKey;
    public static String reserveKey;
    public static String auxiliaryKey;
    public static String additionalKey;
    public static String maxVenuesKey;
    /**
     * Set once by initConfig and shared by the getters; while null, any getter that calls it
     * throws NullPointerException.
     */
    private static com.fenbetia.ConfigStore configStore;
    /**
     * Looked up by index throughout the class, with indices 0 to 46 in use, so inserting or
     * reordering an entry shifts which setting each getter reads. It is declared before the static
     * block, so it is filled first during class initialization.
     */
    private static final String[] keys = { decodeKey(toKeyChars("")), decodeKey(toKeyChars("")),
            decodeKey(toKeyChars("")), decodeKey(toKeyChars("")), decodeKey(toKeyChars("")),
            decodeKey(toKeyChars("")), decodeKey(toKeyChars("")), decodeKey(toKeyChars("")),
            decodeKey(toKeyChars("")), decodeKey(toKeyChars("")), decodeKey(toKeyChars("")),
            decodeKey(toKeyChars("")), decodeKey(toKeyChars("")), decodeKey(toKeyChars("")),
            decodeKey(toKeyChars("")), decodeKey(toKeyChars("")), decodeKey(toKeyChars("")),
            decodeKey(toKeyChars("")), decodeKey(toKeyChars("")), decodeKey(toKeyChars("")),
            decodeKey(toKeyChars("")), decodeKey(toKeyChars("")), decodeKey(toKeyChars("")),
            decodeKey(toKeyChars("")), decodeKey(toKeyChars("")), decodeKey(toKeyChars("")),
            decodeKey(toKeyChars("")), decodeKey(toKeyChars("")), decodeKey(toKeyChars("")),
            decodeKey(toKeyChars("")), decodeKey(toKeyChars("")), decodeKey(toKeyChars("")),
            decodeKey(toKeyChars("")), decodeKey(toKeyChars("")), decodeKey(toKeyChars("")),
            decodeKey(toKeyChars("")), decodeKey(toKeyChars("")), decodeKey(toKeyChars("")),
            decodeKey(toKeyChars("")), decodeKey(toKeyChars("")), decodeKey(toKeyChars("")),
            decodeKey(toKeyChars("")), decodeKey(toKeyChars("")), decodeKey(toKeyChars("")),
            decodeKey(toKeyChars("")), decodeKey(toKeyChars("")), decodeKey(toKeyChars("")) };

    static {
        // Each name goes through toKeyChars before decodeKey, and the order matters because a
        // one-character input is changed by both stages.
        locationMaxAgeKey = decodeKey(toKeyChars(""));
        stringSettingKey = decodeKey(toKeyChars(""));
        extraKey = decodeKey(toKeyChars(""));
        batchSizeKey = decodeKey(toKeyChars(""));
        queueLimitKey = decodeKey(toKeyChars(""));
        spareKey = decodeKey(toKeyChars(""));
        threadCountKey = decodeKey(toKeyChars(""));
        retryCountKey = decodeKey(toKeyChars(""));
        priorityKey = decodeKey(toKeyChars(""));
        backoffFactorKey = decodeKey(toKeyChars(""));
        minLatencyKey = decodeKey(toKeyChars(""));
        maxLatencyKey = decodeKey(toKeyChars(""));
        defaultCacheLimitKey = decodeKey(toKeyChars(""));
        reserveKey = decodeKey(toKeyChars(""));
        auxiliaryKey = decodeKey(toKeyChars(""));
        additionalKey = decodeKey(toKeyChars(""));
        maxVenuesKey = decodeKey(toKeyChars(""));
    }

    /**
     * Only the first call builds the store; later calls return early and ignore their context, so
     * the first context passed is the one the store keeps.
     */
    public static void initConfig(com.fenbetia.spi.ServiceContext context) {
        if (configStore != null) {
            return;
        }

        // keys[19] is handed to the store constructor rather than looked up as a setting.
        configStore = new com.fenbetia.ConfigStore(context, keys[19]);
    }

    /**
     * @return the apiKey
     */
    public static String getApiKey() {
        // The second argument is the fallback value, so when nothing is stored the caller receives
        // the decoded text of keys[9] itself.
        return configStore.getString(keys[8], keys[9]);
    }

    /**
     * @return the serverUrl
     */
    public static String getServerUrl() {
        // As in getApiKey, keys[41] is the fallback value, not a lookup key.
        return configStore.getString(keys[42], keys[41]);
    }

    public static boolean isLegacyMode() {
        // Constant result; this getter reads no setting and works even before initConfig.
        return false;
    }

    /**
     * @return whether wifi scan is enabled
     */
    public static boolean isWifiScanEnabled() {
        return configStore.getBoolean(keys[7], true);
    }

    public static boolean isBackgroundEnabled() {
        return configStore.getBoolean(keys[34], true);
    }

    /**
     * @return whether cell scan is enabled
     */
    public static boolean isCellScanEnabled() {
        return configStore.getBoolean(keys[11], true);
    }

    public static int getCacheSizeBytes() {
        // The default comes from ConfigDefaults, and the bounds passed are 0 and 1048576, which is
        // 1024 × 1024.
        return configStore.getInt(keys[23],
            com.fenbetia.ConfigDefaults.defaultCacheSizeBytes(), 0, 1048576);
    }

    /**
     * @return the userAgent
     */
    public static String getUserAgent() {
        // keys[15] serves as the fallback value returned when the store has no entry.
        return configStore.getString(keys[16], keys[15]);
    }

    public static int getScanIntervalMs(Map<String, String> overrides) {
        // Only the stored value gets the 1000 to 300000 bounds; an override of 500 comes back as
        // 500 because readInt skips the range for map entries.
        return readInt(keys[0], 20000, 1000, 300000, overrides);
    }

    public static int getGpsTimeoutMs(Map<String, String> overrides) {
        // The upper bound comes from ConfigDefaults and is narrowed with an int cast before being
        // passed on.
        return readInt(keys[6], 5000, 1000, (int) com.fenbetia.ConfigDefaults.maxGpsTimeoutMs(), overrides);
    }

    public static int getLocationMaxAgeMs(Map<String, String> overrides) {
        return readInt(locationMaxAgeKey, 120000, 1000, 3600000, overrides);
    }

    public static int getUploadIntervalMs(Map<String, String> overrides) {
        return readInt(keys[39], 600000, 1000, 3600000, overrides);
    }

    /**
     * @return the kRetryDelaySec
     */
    public static int getRetryDelaySec() {
        // No override map here, so only the store decides the value.
        return configStore.getInt(keys[18], 120, 0, 3600);
    }

    public static int getMinRetryDelaySec() {
        return configStore.getInt(keys[35], 0, 0, 3600);
    }

    public static int getMaxBackoffSec(Map<String, String> overrides) {
        return readInt(keys[31], 0, 0, 3600, overrides);
    }

    public static int getBatchSize() {
        return configStore.getInt(batchSizeKey, com.fenbetia.ConfigDefaults.defaultBatchSize(), 0, 1000);
    }

    public static int getSampleCount(Map<String, String> overrides) {
        return readInt(keys[38], 100, 0, 1000, overrides);
    }

    public static int getMaxBatchSize(Map<String, String> overrides) {
        return readInt(keys[32], 30, 0, 1000, overrides);
    }

    public static int getQueueLimit(Map<String, String> overrides) {
        return readInt(queueLimitKey, com.fenbetia.ConfigDefaults.defaultQueueLimit(), 0, 1000, overrides);
    }

    /**
     * @return the threadCount
     */
    public static int getThreadCount() {
        // The lower bound of -1 lets the store accept -1 as well as 0 to 100.
        return configStore.getInt(threadCountKey, com.fenbetia.ConfigDefaults.defaultThreadCount(), -1, 100);
    }

    /**
     * @return the priority
     */
    public static int getPriority() {
        return configStore.getInt(priorityKey, com.fenbetia.ConfigDefaults.defaultPriority(), -1, 100);
    }

    public static int getMaxConcurrentJobs(Map<String, String> overrides) {
        return readInt(keys[17], 1, -1, 100, overrides);
    }

    public static int getMinJobs(Map<String, String> overrides) {
        return readInt(keys[29], 50, -1, 100, overrides);
    }

    /**
     * @return the retryCount
     */
    public static int getRetryCount() {
        return configStore.getInt(retryCountKey, com.fenbetia.ConfigDefaults.defaultRetryCount(), -1, 100);
    }

    /**
     * @return the backoffFactor
     */
    public static int getBackoffFactor() {
        return configStore.getInt(backoffFactorKey, com.fenbetia.ConfigDefaults.defaultBackoffFactor(), -1, 100);
    }

    public static int getHistorySize(Map<String, String> overrides) {
        return readInt(keys[21], 50, -1, 100, overrides);
    }

    /**
     * @return the sessionTimeoutMs
     */
    public static int getSessionTimeoutMs(Map<String, String> overrides) {
        // The default of 100 sits exactly on the upper bound.
        return readInt(keys[33], 100, -1, 100, overrides);
    }

    public static int getConnectTimeoutMs(Map<String, String> overrides) {
        return readInt(keys[45], 60000, 0, 3600000, overrides);
    }

    public static int getReadTimeoutMs(Map<String, String> overrides) {
        return readInt(keys[27], 125000, 0, 3600000, overrides);
    }

    public static int getIdleTimeoutMs(Map<String, String> overrides) {
        return readInt(keys[46], 10000, 0, 3600000, overrides);
    }

    /**
     * @return the kMinSignalDbm
     */
    public static int getMinSignalDbm(Map<String, String> overrides) {
        return readInt(keys[40], 2000, 0, 3600000, overrides);
    }

    /**
     * @return the kMinSatellites
     */
    public static int getMinSatellites() {
        // Default and bounds are all zero or negative: -50 within -1000 to 0.
        return configStore.getInt(keys[43], -50, -1000, 0);
    }

    /**
     * @return the kMaxSignalDbm
     */
    public static int getMaxSignalDbm() {
        return configStore.getInt(keys[25], 1, 1, 100);
    }

    /**
     * @return the kMinAccuracy
     */
    public static int getMinAccuracy() {
        return configStore.getInt(keys[44], -55, -1000, 0);
    }

    /**
     * @return the thresholdDbm
     */
    public static int getThresholdDbm() {
        return configStore.getInt(keys[28], 3, 1, 100);
    }

    /**
     * @return the kMaxAccuracy
     */
    public static int getMaxAccuracy() {
        return configStore.getInt(keys[24], -65, -1000, 0);
    }

    /**
     * @return the floorDbm
     */
    public static int getFloorDbm() {
        return configStore.getInt(keys[12], 4, 1, 100);
    }

    /**
     * @return the kMaxRetries
     */
    public static int getMaxRetries() {
        // Default -73 lies inside the negative range -1000 to 0.
        return configStore.getInt(keys[3], -73, -1000, 0);
    }

    public static int getLowSignalCount() {
        return configStore.getInt(keys[13], 9, 1, 100);
    }

    public static boolean isEnabledFromMap(Map<String, String> overrides) {
        // An override goes through Boolean.valueOf, so any text other than "true" in any letter
        // case, including a null value, gives false.
        return readBoolean(keys[2], false, overrides);
    }

    public static String getStringFromMap(Map<String, String> overrides) {
        // The default is null, so callers must handle a null result when neither the map nor the
        // store has the entry.
        return readString(stringSettingKey, null, overrides);
    }

    /**
     * @return the minLatencyMs
     */
    public static int getMinLatencyMs(Map<String, String> overrides) {
        return readInt(minLatencyKey, 10, 0, 1000, overrides);
    }

    /**
     * @return the maxLatencyMs
     */
    public static int getMaxLatencyMs(Map<String, String> overrides) {
        return readInt(maxLatencyKey, 200, 0, 1000, overrides);
    }

    public static int getMinRssi(Map<String, String> overrides) {
        return readInt(keys[30], 0, 0, 99, overrides);
    }

    public static int getMaxAgeMs(Map<String, String> overrides) {
        return readInt(keys[14], 0, 0, 600000, overrides);
    }

    public static int getMinIntervalMs(Map<String, String> overrides) {
        return readInt(keys[20], 3000, 0, 600000, overrides);
    }

    public static float getScaleFactor(Map<String, String> overrides) {
        // Float bounds 0 to 1000 apply only to the stored value; an override string is parsed as
        // is.
        return readFloat(keys[22], 0.5F, 0.0F, 1000.0F, overrides);
    }

    public static float getWeightFactor(Map<String, String> overrides) {
        return readFloat(keys[10], 1f, 0.0F, 1000.0F, overrides);
    }

    public static float getSmoothingFactor(Map<String, String> overrides) {
        return readFloat(keys[5], 1f, 0.0F, 100.0F, overrides);
    }

    public static float getDecayFactor(Map<String, String> overrides) {
        return readFloat(keys[26], 4.0F, 0.0F, 100.0F, overrides);
    }

    public static int getWindowMs(Map<String, String> overrides) {
        return readInt(keys[1], 120000, 0, 3600000, overrides);
    }

    public static int getHoldMs(Map<String, String> overrides) {
        return readInt(keys[37], 3000, 0, 3600000, overrides);
    }

    public static int getStaleAfterMs(Map<String, String> overrides) {
        return readInt(keys[36], 2000, 0, 10000, overrides);
    }

    public static int getFlushIntervalMs(Map<String, String> overrides) {
        return readInt(keys[4], 3000, 0, 60000, overrides);
    }

    public static int getDefaultCacheLimit() {
        // The default is the current getThreadCount result, so an unset entry here follows the
        // thread-count setting; both use the same -1 to 100 bounds.
        return configStore.getInt(defaultCacheLimitKey, getThreadCount(), -1, 100);
    }

    /**
     * The map-taking getters get null so only stored values appear, and every value is turned into
     * text with String.valueOf. If two key names are equal, the later put replaces the earlier
     * entry.
     */
    public static Map<String, String> snapshotSettings() {
        // Raw HashMap, returned as Map<String, String> through an unchecked conversion.
        Map settings = new HashMap();
        settings.put(batchSizeKey, String.valueOf(getBatchSize()));
        settings.put(queueLimitKey, String.valueOf(getQueueLimit(null)));
        settings.put(threadCountKey, String.valueOf(getThreadCount()));
        settings.put(retryCountKey, String.valueOf(getRetryCount()));
        settings.put(priorityKey, String.valueOf(getPriority()));
        settings.put(backoffFactorKey, String.valueOf(getBackoffFactor()));
        settings.put(minLatencyKey, String.valueOf(getMinLatencyMs(null)));
        settings.put(maxLatencyKey, String.valueOf(getMaxLatencyMs(null)));
        settings.put(defaultCacheLimitKey, String.valueOf(getDefaultCacheLimit()));
        return settings;
    }

    /**
     * A null map or an absent key falls through to the store with the given default and bounds. An
     * override is returned as parsed, without the min and max checks: with bounds 0 to 1000, an
     * override of "5000" yields 5000. Integer.valueOf throws NumberFormatException for non-numeric
     * text or a null value.
     */
    private static int readInt(String key, int defaultValue, int minValue, int maxValue, Map<String, String> overrides) {
        if ((overrides != null) && overrides.containsKey(key)) {
            return Integer.valueOf(overrides.get(key)).intValue();
        }

        return configStore.getInt(key, defaultValue, minValue, maxValue);
    }

    /**
     * Float.valueOf throws NumberFormatException on unparsable text and NullPointerException on a
     * null value, and it accepts text such as "NaN" that then skips the bounds.
     */
    private static float readFloat(String key, float defaultValue, float minValue, float maxValue, Map<String, String> overrides) {
        if ((overrides != null) && overrides.containsKey(key)) {
            return Float.valueOf(overrides.get(key)).floatValue();
        }

        return configStore.getFloat(key, defaultValue, minValue, maxValue);
    }

    private static boolean readBoolean(String key, boolean defaultValue, Map<String, String> overrides) {
        if ((overrides != null) && overrides.containsKey(key)) {
            return Boolean.valueOf(overrides.get(key)).booleanValue();
        }

        // Only this path applies a default; an override entry always decides the result.
        return configStore.getBoolean(key, defaultValue);
    }

    private static String readString(String key, String defaultValue, Map<String, String> overrides) {
        if ((overrides != null) && overrides.containsKey(key)) {
            // A key present in the map with a null value returns null rather than the default.
            return overrides.get(key);
        }

        return configStore.getString(key, defaultValue);
    }

    // First decoding stage: single-character keys get their char XORed with 0x73.
    private static char[] toKeyChars(String s) {
        // Works in place on the array from toCharArray. The do-while exits on its first pass: any
        // length other than 1 is returned unchanged, and only the single char of a one-char input
        // is XORed.
        char[] cs = s.toCharArray();
        char[] cs1 = cs;
        int length;
        char[] cs2;
        do {
            length = cs1.length;
            cs2 = cs;
            if (length != 1) {
                return cs2;
            }
            cs = cs2;
            cs1 = cs2;
        } while (length == 0);
        cs2 = cs;
        cs1[0] ^= 0x73;
        return cs2;
    }

    // Second decoding stage: XORs each char with a key rotating over five values.
    private static String decodeKey(char[] cs) {
        // For an empty array the first length check returns at once with no XOR. Otherwise each
        // pass of the inner loop XORs cs[i] with the value chosen by i % 5, advances i and hands
        // control back, so each char is changed once in index order until i reaches the length.
        int length = cs.length;
        int i = 0;
        int i1 = length;
        char[] cs1 = cs;
        int i2;
        // A one-char array starts directly in the XOR loop; other lengths start at the length
        // check, and both paths end the same way.
        if (length == 1) {
            i2 = 0;
        } else {
            i2 = 1;
        }
        while (true) {
            if (i2 != 0) {
                if ((i1 = i1) <= i) {
                    // intern makes equal names share one String instance.
                    return new String(cs1).intern();
                }
                i2 = 0;
                continue;
            }
            char[] cs2 = cs1;
            int i3 = i;
            while (true) {
                char c = cs2[i3];
                int i4;
                // The values repeat every five chars, so index 5 uses the same value as index 0.
                switch (i % 5) {
                    case 0:
                        i4 = 55;
                        break;
                    case 1:
                        i4 = 73;
                        break;
                    case 2:
                        i4 = 9;
                        break;
                    case 3:
                        i4 = 117;
                        break;
                    default:
                        i4 = 115;
                        break;
                }
                cs2[i3] = (char) (c ^ i4);
                i++;
                if ((i1 = i1) != 0) {
                    i2 = 1;
                    break;
                }
                cs2 = cs1;
                i3 = i1;
            }
        }
    }
}
