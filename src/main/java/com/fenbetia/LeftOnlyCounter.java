package com.fenbetia;

// counts the elements found only in the left list
class LeftOnlyCounter implements MergeVisitor
{
    int size = 0;

    public void onLeftOnly(int i1, int i2)
    {
        ++size;
    }

    public void onRightOnly(int i1, int i2)
    {
    }

    public void onBoth(int i1, int i2)
    {
    }
}
