package com.fenbetia.spi;

/**
 * Something that carries a weight.
 */
public interface Weighted
{
    double getWeight();
}
