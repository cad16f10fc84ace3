package com.fenbetia.spi;

import com.fenbetia.ObservableTask;

import java.util.List;

/**
 * SPI wrapper for the tracking session.
 */
public abstract class TrackingSession extends ObservableTask
{
    public static final TrackingSession EMPTY;
    static
    {
        EMPTY = new NullSession();
    }

    private static TrackingSession provider = null;

    /**
     * Creates a new session for the given request, using the installed provider if there
     * is one.
     *
     * @param req data about the user's request.
     * @return A new TrackingSession
     * @throws LocationException if the session cannot be created.
     */
    public static TrackingSession create(final Request req) throws LocationException
    {
        final TrackingSession result;
        if (provider == null)
        {
            result = createDefault(req);
        }
        else
        {
            result = provider.derive(req);
        }
        return result;
    }

    public abstract void start() throws LocationException;

    public abstract void stop();

    public abstract String getSessionId();

    public abstract boolean toggle(boolean enabled);

    public abstract void setPositions(List<PositionFix> positions);

    protected abstract TrackingSession derive(final Request req) throws LocationException;

    private static TrackingSession createDefault(final Request req)
    {
        TrackingSession session;
        switch (SessionSettings.sourceType)
        {
            case BUILT_IN:
            {
                session = DefaultSessionFactory.newSession(req);
                break;
            }
            case DYNAMIC:
            {
                session = SdkBridge.applyOptions(req, DefaultSessionFactory.newSession(req));
                break;
            }
            case NULL:
            {
                session = TrackingSession.EMPTY;
                break;
            }
            default:
            {
                session = null;
                break;
            }
        }
        return session;
    }
}
