package com.fenbetia;

/**
 * Told by CollectionUtils.walkMerged about each step of a walk over two sorted lists.
 */
interface MergeVisitor
{
    void onLeftOnly(int i1, int i2);

    void onRightOnly(int i1, int i2);

    void onBoth(int i1, int i2);
}
