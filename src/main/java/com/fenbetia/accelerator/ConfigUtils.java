package com.fenbetia.accelerator;

import java.util.Map;

class ConfigUtils
{
    /**
     * @return the integer the settings hold under key, or null if they hold none
     */
    static Integer readSetting(Map<String, String> settings, String key)
    {
        String value = settings == null ? null : settings.get(key);
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
