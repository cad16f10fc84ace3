package com.fenbetia;

/**
 * An index of cached readings; readings scoring above its threshold are kept.
 */
class CacheIndex
{
    CacheIndex(int threshold)
    {
        this.threshold = threshold;
    }

    final int threshold;
}
