package com.fenbetia;

/**
 * Entry point of the debug-only checks, which are meant to run inside assertions.
 */
final class DebugChecks
{
    private DebugChecks()
    {
    }

    static void verify()
    {
        assert DebugFlags.isEnabled();
    }
}
