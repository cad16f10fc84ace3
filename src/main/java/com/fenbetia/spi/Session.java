package com.fenbetia.spi;

/**
 * A measuring session of one device: its id and the key its samples are
 * looked up by. It is the origin of the weighted locations it yields.
 */
public final class Session implements Comparable<Session>
{
    public Session(long id, long key)
    {
        this.id = id;
        this.key = key;
    }

    public long getId()
    {
        return id;
    }

    public long getKey()
    {
        return key;
    }

    public int compareTo(Session other)
    {
        if (id != other.id)
            return id < other.id ? -1 : 1;
        return key < other.key ? -1 : key > other.key ? 1 : 0;
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof Session))
            return false;
        Session o = (Session) other;
        return id == o.id && key == o.key;
    }

    @Override
    public int hashCode()
    {
        return (int) (id ^ (id >>> 32)) * 31 + (int) (key ^ (key >>> 32));
    }

    @Override
    public String toString()
    {
        return id + ":" + key;
    }

    private final long id;
    private final long key;
}
