/*
 * Key-value pair whose key is fixed and whose value setValue replaces, returning the old one.
 */
package com.fenbetia;

import java.util.Map;

class SimpleEntry
    implements Map.Entry
{
    private SimpleEntry(MapEntryIterator outer, Object key, Object value)
    {
        this.outer = outer;

        this.key = key;
        this.value = value;
    }

    /**
     * The EntryAccessToken only gates this constructor and is not stored.
     */
    SimpleEntry(MapEntryIterator outer, Object key, Object value, EntryAccessToken token)
    {
        this(outer, key, value);
    }

    public Object getKey()
    {
        return key;
    }

    public Object getValue()
    {
        return value;
    }

    /**
     * Changes only this entry's own field; nothing is written back to a map.
     */
    public Object setValue(Object value)
    {
        Object oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    private final Object key;
    private Object value;
    final MapEntryIterator outer;
}
