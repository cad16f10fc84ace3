package com.fenbetia;

import java.util.List;

// moves the elements found in both lists to the front of each, in order;
// size is the count of them
class CommonRetainer<X, Y> implements MergeVisitor
{
    CommonRetainer(List<X> src1, List<Y> src2)
    {
        this.src1 = src1;
        this.src2 = src2;
    }

    public void onLeftOnly(int i1, int i2)
    {
    }

    public void onRightOnly(int i1, int i2)
    {
    }

    public void onBoth(int i1, int i2)
    {
        src1.set(size, src1.get(i1));
        src2.set(size, src2.get(i2));
        ++size;
    }

    private final List<X> src1;
    private final List<Y> src2;
    int size = 0;
}
