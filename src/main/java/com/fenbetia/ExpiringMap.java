package com.fenbetia;

import com.fenbetia.spi.ElapsedTimer;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map whose entries expire once they are older than the timeout given to the
 * constructor.  Each entry is stamped with the timer it was added with; expired
 * entries are dropped by {@link #expire}.
 */
final class ExpiringMap<K, V>
    implements Iterable<Map.Entry<K, V>>
{
    ExpiringMap(long timeoutMillis)
    {
        this.timeoutMillis = timeoutMillis;
    }

    void add(K key, V value, ElapsedTimer now)
    {
        entries.remove(key);
        entries.put(key, new Stamped<V>(value, now));
    }

    void remove(K key)
    {
        entries.remove(key);
    }

    /**
     * Removes every entry older than the timeout as of the given timer.
     */
    void expire(ElapsedTimer now)
    {
        for (Iterator<Stamped<V>> iterator = entries.values().iterator(); iterator.hasNext(); )
        {
            if (iterator.next().added.elapsedSince(now) > timeoutMillis)
                iterator.remove();
        }
    }

    public Iterator<Map.Entry<K, V>> iterator()
    {
        final Iterator<Map.Entry<K, Stamped<V>>> delegate = entries.entrySet().iterator();

        return new Iterator<Map.Entry<K, V>>()
        {
            public boolean hasNext()
            {
                return delegate.hasNext();
            }

            public Map.Entry<K, V> next()
            {
                Map.Entry<K, Stamped<V>> entry = delegate.next();
                return new AbstractMap.SimpleImmutableEntry<K, V>(entry.getKey(), entry.getValue().value);
            }

            public void remove()
            {
                delegate.remove();
            }
        };
    }

    private static final class Stamped<V>
    {
        Stamped(V value, ElapsedTimer added)
        {
            this.value = value;
            this.added = added;
        }

        final V value;
        final ElapsedTimer added;
    }

    private final long timeoutMillis;
    private final Map<K, Stamped<V>> entries = new LinkedHashMap<K, Stamped<V>>();
}
