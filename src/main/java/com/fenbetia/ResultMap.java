/*
 * AbstractMap answers get, containsKey and the rest by walking entrySet, so this class needs only
 * the backing map. Changes to that map show at once.
 */
package com.fenbetia;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A map view that exposes, for each key, the value held by its Result2.
 */
class ResultMap<K, V>
    extends AbstractMap<K, V>
{
    ResultMap(Map<K, ? extends Result2<? extends V, ?>> results)
    {
        this.results = results;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet()
    {
        return new AbstractSet<Map.Entry<K, V>>()
        {
            @SuppressWarnings("unchecked")
            public Iterator<Map.Entry<K, V>> iterator()
            {
                // Each call builds a fresh MapEntryIterator over the backing map's entries,
                // passing this map along with them.
                return new MapEntryIterator(ResultMap.this, results.entrySet().iterator(), null);
            }

            public int size()
            {
                // There is one entry per backing key, so the size is the backing map's size.
                return results.size();
            }
        };
    }

    private final Map<K, ? extends Result2<? extends V, ?>> results;
}
