/*
 * Session that does nothing: start and stop are no-ops, the id is empty, toggle always reports
 * false and positions are dropped.
 */
package com.fenbetia.spi;

import java.util.List;

/**
 * The session that tracks nothing: {@link TrackingSession#EMPTY}.
 */
final class NullSession extends TrackingSession
{
    @Override
    public void start()
    {
    }

    @Override
    public void stop()
    {
    }

    @Override
    public String getSessionId()
    {
        return "";
    }

    @Override
    public boolean toggle(final boolean enabled)
    {
        return false;
    }

    @Override
    public void setPositions(final List<PositionFix> positions)
    {
    }

    @Override
    protected TrackingSession derive(final Request req)
    {
        // Derives itself, so every session derived from it is this same instance.
        return this;
    }
}
