package com.fenbetia;

/**
 * Holds two state flags that StateChangeDetector watches for falling edges.
 */
class FlagMonitor
{
    static boolean readFirstFlag(FlagMonitor monitor)
    {
        return monitor.firstFlag;
    }

    static boolean readSecondFlag(FlagMonitor monitor)
    {
        return monitor.secondFlag;
    }

    volatile boolean firstFlag = true;
    volatile boolean secondFlag = true;
}
