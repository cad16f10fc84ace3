package com.fenbetia;

/**
 * Accepts or rejects single items.
 */
public interface Filter<T>
{
    boolean accept(T item);
}
