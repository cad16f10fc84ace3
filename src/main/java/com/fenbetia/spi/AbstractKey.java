package com.fenbetia.spi;

/**
 * Base of the keys that identify a radio source. Keys of different kinds
 * order by kind; a kind orders its own keys further.
 */
public abstract class AbstractKey
    implements Comparable<AbstractKey>, Cloneable {

    public int compareTo(AbstractKey rhs) {
        return getClass().getName().compareTo(rhs.getClass().getName());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AbstractKey && compareTo((AbstractKey) o) == 0;
    }
}
