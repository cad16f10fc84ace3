package com.fenbetia;

/**
 * An ordered pair of values; pairs order by their first value, then by their second.
 */
final class Pair<A, B>
    implements Comparable<Pair<A, B>>
{
    static <A, B> Pair<A, B> of(A first, B second)
    {
        return new Pair<A, B>(first, second);
    }

    private Pair(A first, B second)
    {
        this.first = first;
        this.second = second;
    }

    @SuppressWarnings("unchecked")
    public int compareTo(Pair<A, B> that)
    {
        int cmp = ((Comparable<Object>) first).compareTo(that.first);
        if (cmp != 0)
            return cmp;
        return ((Comparable<Object>) second).compareTo(that.second);
    }

    final A first;
    final B second;
}
