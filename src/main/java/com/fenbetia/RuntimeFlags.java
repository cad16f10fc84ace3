package com.fenbetia;

/**
 * Flags read as loop guards.
 */
final class RuntimeFlags
{
    // false: a loop guarded by it runs to its end
    static boolean interruptibly = false;

    private RuntimeFlags()
    {
    }
}
