package com.fenbetia;

// counts the elements found in both lists
class CommonCounter implements MergeVisitor
{
    int size = 0;

    public void onLeftOnly(int i1, int i2)
    {
    }

    public void onRightOnly(int i1, int i2)
    {
    }

    public void onBoth(int i1, int i2)
    {
        ++size;
    }
}
