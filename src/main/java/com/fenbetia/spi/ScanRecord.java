package com.fenbetia.spi;

/**
 * A record of one scan and the session it belongs to.
 */
public final class ScanRecord
{
    public ScanRecord(Session session)
    {
        this.session = session;
    }

    public Session getSession()
    {
        return session;
    }

    private final Session session;
}
