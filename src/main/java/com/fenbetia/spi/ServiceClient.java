package com.fenbetia.spi;

import com.fenbetia.ContextService;
import com.fenbetia.PlatformInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base class for clients that send requests to the configured endpoint.
 *
 */
public abstract class ServiceClient
{
    protected static final Logger log = Logger.getLogger(ServiceClient.class);
    private static ServiceClient instance = null;
    private static String endpoint = null;
    private static volatile String host = null;
    public static int loopFlag;

    private static final String[] strings;
    static
    {
        final String[] decoded = new String[15];
        int next = 0;
        decoded[next++] = decode(toChars(""));
        decoded[next++] = decode(toChars(""));
        decoded[next++] = decode(toChars(""));
        decoded[next++] = decode(toChars(""));
        decoded[next++] = decode(toChars(""));
        decoded[next++] = decode(toChars(""));
        decoded[next++] = decode(toChars(""));
        decoded[next++] = decode(toChars(""));
        decoded[next++] = decode(toChars(""));
        decoded[next++] = decode(toChars(""));
        decoded[next++] = decode(toChars(""));
        decoded[next++] = decode(toChars(""));
        decoded[next++] = decode(toChars(""));
        decoded[next++] = decode(toChars(""));
        decoded[next++] = decode(toChars(""));
        strings = decoded;
    }
    static
    {
        setEndpoint(decode(toChars("")));
        setHost(decode(toChars("")) + ContextService.getVersion() + "");
        setRegion(ConfigReader.read(decode(toChars("")), PlatformInfo.current()));
        setUserAgent(decode(toChars("")));
    }

    private void logResponse(final String url, final HttpResponse response) throws IOException
    {
        byte[] buf = null;

        int stopEarly = ServiceClient.loopFlag;

        do
        {
            if (!log.isDebugEnabled())
                { break; }

            log.debug(String.format(strings[4], url, response.getStatusCode()));

            InputStream in = response.getStream();

            if (in == null)
                { break; }

            final String contentType = response.getContentType();
            if (contentType == null)
                { break; }

            log.debug(String.format(strings[1], url, contentType));

            if (!(contentType.startsWith(strings[3])))
                { break; }

            buf = new byte[1024];

            int o = 0;

            // if the stream isn't rewindable, we will need to read into a temporary array and
            // create a new stream.
            if (!in.markSupported())
            {
              {
                int count;
                while (0 < (count = in.read(buf, o, buf.length - o)))
                {
                    o += count;

                    if (buf.length == o)
                    {
                        final byte[] buf2 = new byte[buf.length * 2];
                        System.arraycopy(buf, 0, buf2, 0, buf.length);
                        buf = buf2;
                        if (stopEarly != 0)
                            { break; }
                    }

              }
              }

                in = response.stream = new ByteArrayInputStream(buf, 0, o);
            }

            final int size = 1024;
            in.mark(size);
            try
            {
                final int len = in.read(buf, 0, size);
                log.debug(String.format(strings[2], url, new String(buf, 0, Math.max(len, 0))));
            }
            finally
            {
                try
                {
                    in.reset();
                }
                catch (final IOException e)
                {
                    ;
                }
            }

        }
        while (false);
    }

    /**
     * Sends given data to the configured endpoint, and returns back the response
     * returned from the server.
     *
     * @param request  path appended to the endpoint
     * @param body     data sent as the request body
     * @throws IOException
     */
    public final HttpResponse request(final String request, final String body) throws IOException
    {
        return requestWithBody(getEndpoint(), request, "", body);
    }

    /**
     * Sends a request with an explicit HTTP method to the configured endpoint, and returns
     * the response from the server.
     *
     * @param request  path appended to the endpoint
     * @param method   HTTP method to use
     * @param body     data sent as the request body
     * @throws IOException
     */
    public final HttpResponse requestWithType(final String request, final String method, final String body)
            throws IOException
    {
        return requestWithBody(getEndpoint(), request, method, body);
    }

    /**
     * Sends a request with the given data in the body to the server, and returns
     * the response from the server.
     *
     * @param endpoint base URL of the request
     * @param request  path appended to the endpoint
     * @param method   HTTP method to use
     * @param body     body for the request
     * @return response from the server
     * @throws IOException
     */
    public final HttpResponse requestWithBody(final String endpoint, final String request, final String method,
            final String body) throws IOException
    {
        final String url = endpoint + request;

        if (log.isDebugEnabled())
        {
            log.debug(strings[13] + host);
            log.debug(String.format(strings[12], url, body.length(), body));
        }

        HttpResponse response;

        response = createRequest(url, method, body);

        logResponse(url, response);

        return response;
    }

    /**
     * Sends a HTTP POST to the provided URL.
     *
     * @param uri the URL to send the request to
     * @param contentType the MIME type of the supplied body
     * @param body the body of the POST
     *
     * @return the server's response
     * @throws IOException
     */
    public final HttpResponse postWithBody(final String uri, final String contentType, final String body) throws IOException
    {
        if (log.isDebugEnabled())
        {
            log.debug(strings[13] + host);
            log.debug(strings[14] + contentType);
            log.debug(String.format(strings[12], uri, body.length(), body));
        }

        HttpResponse response;

        response = createPost(uri, contentType, body);

        logResponse(uri, response);

        return response;
    }

    /**
     * Sends a request for the given URL.
     *
     * @param request  url to be used to send the request
     * @return response from the server
     * @throws IOException
     */
    public final HttpResponse requestUrl(final String request) throws IOException
    {
        return requestPath(getEndpoint(), request);
    }

    /**
     * Sends a request for data at the given URL.
     *
     * @param endpoint base URL to be used for the assembled request
     * @param request  remainder of the URL to be used for the assembled request
     * @return response from the server
     * @throws IOException
     */
    public final HttpResponse requestPath(final String endpoint, final String request) throws IOException
    {
        final String url = endpoint + request;

        if (log.isDebugEnabled())
        {
            log.debug(strings[9] + host);
            log.debug(String.format(strings[10], url));
        }

        final HttpResponse response = createFromUrl(url);

        logResponse(url, response);

        return response;
    }

    public void notSupported()
    {
        throw new UnsupportedOperationException(strings[0]);
    }

    /**
     * Creates an HttpResponse for a request with the specified type and body.
     * @param url URL to request
     * @param method HTTP method of the request
     * @param body body of the request
     * @return response from the server
     * @throws IOException
     */
    protected abstract HttpResponse createRequest(

        final String url, final String method, final String body
    )
    throws IOException;

    protected abstract HttpResponse createPost(final String url, final String contentType, final String body) throws IOException;

    /**
     * Creates an HttpResponse for a GET request.
     * @param url URL to request
     * @return response from the server
     * @throws IOException
     */
    protected abstract HttpResponse createFromUrl(final String url) throws IOException;

    @Override
    protected abstract ServiceClient clone();

    /**
     * Gets the current ServiceClient implementation.
     *
     * @return the service client
     */
    public static synchronized ServiceClient getInstance()
    {
        ServiceClient c;
        if (instance == null)
            { c = new DefaultServiceClient(); }
        else
            { c = instance.clone(); }

        return c;
    }

    /**
     * Sets the server endpoint; a changed value is handed to an EndpointUpdater thread.
     *
     * @param value server endpoint
     */
    public static synchronized void setEndpoint(final String value)
    {
        if (value == null)
        {
            endpoint = null;
        }
        else if (!value.equals(endpoint))
        {
            endpoint = value;

            final Thread t = new Thread(new EndpointUpdater(value));
            t.setPriority(Thread.MIN_PRIORITY);
            t.start();
        }
        else
        {
            log.debug(strings[6]);
        }
    }

    /**
     * Returns the server endpoint.
     *
     * @return the server endpoint
     */
    public static synchronized String getEndpoint()
    {
        return endpoint;
    }

    public static void configure(final String org, final int version, final String mapName,
            final String user)
    {
        DefaultServiceClient.configure(org, version, mapName, user);
    }

    /**
     * Sets the host value used by the default client.
     *
     * @param value new host value
     */
    public static void setHost(final String value)
    {
        if (log.isDebugEnabled())
        {
            log.debug(strings[7] + value);
        }
        DefaultServiceClient.applyHost(value);
        host = value;
    }

    /**
     * Configures the region used by this client.
     *
     * @param value the region
     */
    public static void setRegion(final String value)
    {
        if (log.isDebugEnabled())
        {
            log.debug(strings[8] + value);
        }
        DefaultServiceClient.applyRegion(value);
    }

    /**
     * Sets the user agent used by the default client.
     *
     * @param value
     */
    public static void setUserAgent(final String value)
    {
        if (log.isDebugEnabled())
        {
            log.debug(strings[5] + value);
        }
        DefaultServiceClient.applyUserAgent(value);
    }

    /**
     * Returns <code>true</code> if an endpoint is set and starts with the expected prefix.
     *
     * @return if the endpoint has the prefix
     */
    public static synchronized boolean isSecure()
    {
        return endpoint != null && endpoint.startsWith(strings[11]);
    }

    /**
     * Return <code>true</code> if this client has a non-empty endpoint configured.
     *
     * @return if this client is configured
     */
    public static synchronized boolean hasEndpoint()
    {
        return null != endpoint && 0 != endpoint.length();
    }

    // a single-character string gets its first char masked once more
    private static char[] toChars(final String s)
    {
        final char[] cs = s.toCharArray();
        if (cs.length == 1)
            { cs[0] ^= 0xc; }
        return cs;
    }

    private static String decode(final char[] cs)
    {
        for (int i = 0; i < cs.length; i++)
        {
            final int key;
            switch (i % 5)
            {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 75;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 92;
                    break;
                default:
                    key = 12;
                    break;
            }
            cs[i] ^= key;
        }
        return new String(cs).intern();
    }
}
