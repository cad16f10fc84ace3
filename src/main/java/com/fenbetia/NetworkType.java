package com.fenbetia;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Type of network a cache file holds: access points or one of the cell types.
 */
public enum NetworkType {
    AP,
    GSM,
    CDMA,
    UMTS,
    LTE,
    NR;

    public static final Set<NetworkType> CELL_TYPES =
        Collections.unmodifiableSet(EnumSet.of(GSM, CDMA, UMTS, LTE, NR));

    /**
     * Returns the type written as the given name, or null if there is none.
     */
    public static NetworkType of(String name) {
        for (NetworkType type : values()) {
            if (type.toString().equals(name))
                return type;
        }
        return null;
    }
}
