package com.fenbetia.spi;

import java.io.InputStream;

/**
 * A server's answer: status code, content type and body.
 */
public class HttpResponse
{
    private final int statusCode;
    private final String contentType;
    InputStream stream;

    HttpResponse(final int statusCode, final String contentType, final InputStream stream)
    {
        this.statusCode = statusCode;
        this.contentType = contentType;
        this.stream = stream;
    }

    public int getStatusCode()
    {
        return statusCode;
    }

    /**
     * @return the content type of the body, null if the server gave none
     */
    public String getContentType()
    {
        return contentType;
    }

    /**
     * @return the body, null if the response has none
     */
    public InputStream getStream()
    {
        return stream;
    }
}
