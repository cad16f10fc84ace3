package com.fenbetia;

/**
 * Debug-only checks are on when assertions are enabled for this package.
 */
final class DebugFlags
{
    private DebugFlags()
    {
    }

    static boolean isEnabled()
    {
        return DebugFlags.class.desiredAssertionStatus();
    }
}
