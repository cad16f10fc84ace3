/*
 * HashMap of keys to lists that creates a key's ArrayList on first add, so callers can append
 * without null checks.
 */
package com.fenbetia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListMultimap<K, V>
    extends HashMap<K, List<V>>
{
    public void add(K key, V value)
    {
        listFor(key).add(value);
    }

    public void add(K key, List<V> values)
    {
        listFor(key).addAll(values);
    }

    /**
     * Appends each of other's lists to this map's list for the same key; existing values stay
     * first and other's lists are copied, not shared.
     */
    public void add(Map<K, List<V>> other)
    {
        for (Map.Entry<K, List<V>> entry : other.entrySet())
            add(entry.getKey(), entry.getValue());
    }

    private List<V> listFor(K key)
    {
        List<V> list = get(key);
        if (list == null)
        {
            list = new ArrayList<V>();
            put(key, list);
        }
        return list;
    }
}
