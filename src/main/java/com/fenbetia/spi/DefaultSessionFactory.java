/*
 * Builds the default TrackingSession for a request. Each session gets a random UUID as its id,
 * keeps a copy of the last positions handed to it and an enabled flag. stop has an effect only
 * after a start.
 */
package com.fenbetia.spi;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Creates the built-in tracking sessions.
 */
final class DefaultSessionFactory
{
    private DefaultSessionFactory()
    {
    }

    static TrackingSession newSession(final Request req)
    {
        return new DefaultSession(req);
    }

    /**
     * A session for one request: it is done, and tells its Dispatcher so, when it is stopped
     * after a start.
     */
    private static final class DefaultSession extends TrackingSession
    {
        private final Request request;
        /**
         * Random per instance, so a derived session never shares its parent's id.
         */
        private final String sessionId = UUID.randomUUID().toString();
        private final List<PositionFix> positions = new ArrayList<PositionFix>();
        private boolean started;
        private boolean enabled = true;

        DefaultSession(final Request request)
        {
            this.request = request;
        }

        @Override
        public synchronized void start()
        {
            started = true;
        }

        @Override
        public void stop()
        {
            synchronized (this)
            {
                // A stop without a preceding start returns at once, so repeated stops call execute
                // only once per start.
                if (!started)
                    { return; }
                started = false;
            }
            // Called after leaving the synchronized block, so execute never runs holding this
            // session's lock.
            execute();
        }

        @Override
        public String getSessionId()
        {
            return sessionId;
        }

        /**
         * @return whether the session was enabled before
         */
        @Override
        public synchronized boolean toggle(final boolean enabled)
        {
            // On a fresh session, toggle(false) returns true and the next toggle(true) returns
            // false.
            final boolean was = this.enabled;
            this.enabled = enabled;
            return was;
        }

        @Override
        public synchronized void setPositions(final List<PositionFix> positions)
        {
            // Copies the entries, so later changes to the caller's list do not reach the session.
            this.positions.clear();
            this.positions.addAll(positions);
        }

        @Override
        protected TrackingSession derive(final Request req)
        {
            // A null request reuses this session's request. The result is a new session: not
            // started, enabled, with no positions and a new id.
            return new DefaultSession(req == null ? request : req);
        }
    }
}
