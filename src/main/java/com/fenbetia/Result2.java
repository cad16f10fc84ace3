/*
 * Pairs two values with null-tolerant equality and hashing, so a pair can key maps and sets;
 * equals compares only the two components, whatever the type parameters.
 */
package com.fenbetia;

/**
 * An immutable pair of two results.
 */
public final class Result2<A, B>
{
    public final A first;
    public final B second;

    private Result2(A first, B second)
    {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Result2<A, B> of(A first, B second)
    {
        return new Result2<A, B>(first, second);
    }

    @Override
    public boolean equals(Object other)
    {
        // instanceof is also false for null.
        if (!(other instanceof Result2))
            return false;
        Result2<?, ?> o = (Result2<?, ?>) other;
        return (first == null ? o.first == null : first.equals(o.first))
            && (second == null ? o.second == null : second.equals(o.second));
    }

    @Override
    public int hashCode()
    {
        // For example, a first hashing to 2 and a second hashing to 5 give 31*2+5 = 67, and a null
        // component counts as 0.
        return 31 * (first == null ? 0 : first.hashCode()) + (second == null ? 0 : second.hashCode());
    }
}
