/*
 * Reduces a response element to a status with no value: WPS_ERROR_SERVER_UNAVAILABLE for an error
 * element, otherwise WPS_OK.
 */
package com.fenbetia;

import org.w3c.dom.Element;

import com.fenbetia.spi.ElapsedTimer;

/**
 * Converts a server response to a bare status value.
 */
class ServerStatusParser
    implements ElementParser<Void>
{
    private ServerStatusParser()
    {
    }

    /**
     * Callers build it through a ParserAccessToken, while the no-argument constructor stays
     * private.
     */
    ServerStatusParser(ParserAccessToken token)
    {
        this();
    }

    public Result2<WpsStatus, Void> parse(Element element, ElapsedTimer now, long timestamp)
    {
        return Result2.of(ResponseUtils.isError(element) ? WpsStatus.WPS_ERROR_SERVER_UNAVAILABLE : WpsStatus.WPS_OK, null);
    }
}
