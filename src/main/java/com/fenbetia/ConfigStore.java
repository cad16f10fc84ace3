package com.fenbetia;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbetia.spi.ServiceContext;

/**
 * Settings the application has stored, read from its shared preferences.
 */
public class ConfigStore {
    private final SharedPreferences preferences;

    public ConfigStore(ServiceContext context, String name) {
        preferences = context.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        String value = read(key);
        return value == null ? defaultValue : value;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = read(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    /**
     * @return the stored value clamped into [minValue, maxValue], or defaultValue if none is stored
     *         or it is no number
     */
    public int getInt(String key, int defaultValue, int minValue, int maxValue) {
        String value = read(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return MathUtils.clampInt(Integer.parseInt(value.trim()), minValue, maxValue);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * @return the stored value clamped into [minValue, maxValue], or defaultValue if none is stored
     *         or it is no number
     */
    public float getFloat(String key, float defaultValue, float minValue, float maxValue) {
        String value = read(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return MathUtils.clampFloat(Float.parseFloat(value.trim()), minValue, maxValue);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    // Values may have been stored as strings or as their own types.
    private String read(String key) {
        Object value = preferences.getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }
}
