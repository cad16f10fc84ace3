/*
 * Sends the ServiceClient's requests through one Apache HttpClient shared by all instances. Every
 * request carries the static header map that configure and the apply methods edit; execute copies
 * it onto the request under the map's lock. While a request is in flight it sits in its client's
 * pendingRequests, and the client sits in the static busy set, both changed under the busy set's
 * lock. This lets clientsNotOn find clients still talking to another endpoint, as EndpointUpdater
 * does when the endpoint changes. Each response body is read fully into memory before the
 * connection closes.
 */
package com.fenbetia.spi;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.Consts;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHeaders;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * Service client that sends its requests over HTTP with Apache HttpClient.
 */
public class DefaultServiceClient extends ServiceClient
{
    /**
     * One client for every instance and thread.
     */
    private static final CloseableHttpClient http = HttpClients.createDefault();


    /**
     * Changed only under the Shared.busy lock: a request is added before it is sent and removed in
     * execute's finally block.
     */
    final Set<HttpUriRequest> pendingRequests = ConcurrentHashMap.newKeySet();

    /**
     * A null or empty argument removes that header instead of setting it. For example,
     * configure("org", 3, "", null) sets X-Organization and X-Version, and removes X-Map and
     * X-User.
     */
    public static void configure(final String org, final int version, final String mapName, final String user)
    {
        setHeader("X-Organization", org);
        setHeader("X-Version", String.valueOf(version));
        setHeader("X-Map", mapName);
        setHeader("X-User", user);
    }

    static void applyHost(final String value)
    {
        setHeader(HttpHeaders.HOST, value);
    }

    static void applyRegion(final String value)
    {
        setHeader("X-Region", value);
    }

    static void applyUserAgent(final String value)
    {
        setHeader(HttpHeaders.USER_AGENT, value);
    }

    private static void setHeader(final String name, final String value)
    {
        // Locked because execute reads the same map from other threads.
        synchronized (Shared.headers)
        {
            if (value == null || value.length() == 0)
                { Shared.headers.remove(name); }
            else
                { Shared.headers.put(name, value); }
        }
    }

    /**
     * @return the clients with a request pending whose URL does not start with the endpoint
     */
    static List<DefaultServiceClient> clientsNotOn(final String endpoint)
    {
        final List<DefaultServiceClient> clients = new ArrayList<DefaultServiceClient>();
        // Holding the busy lock keeps every client's pending set unchanged during the scan.
        synchronized (Shared.busy)
        {
            for (final DefaultServiceClient client : Shared.busy)
            {
                for (final HttpUriRequest request : client.pendingRequests)
                {
                    if (!request.getURI().toString().startsWith(endpoint))
                    {
                        clients.add(client);
                        break;
                    }
                }
            }
        }
        return clients;
    }

    @Override
    protected HttpResponse createRequest(final String url, final String method, final String body)
            throws IOException
    {
        // An empty method falls back to POST, and a text/plain UTF-8 body is attached only when
        // the body is non-empty.
        final MethodRequest request = new MethodRequest(method.length() == 0 ? HttpPost.METHOD_NAME : method, url);
        if (body.length() != 0)
            { request.setEntity(new StringEntity(body, ContentType.create("text/plain", Consts.UTF_8))); }
        return execute(request);
    }

    @Override
    protected HttpResponse createPost(final String url, final String contentType, final String body) throws IOException
    {
        // The body is encoded in the charset named in the content type, else in UTF-8.
        // "application/json; charset=ISO-8859-1" encodes as ISO-8859-1, plain "application/json"
        // as UTF-8. The full string is kept as the entity's content type.
        final ContentType type = ContentType.parse(contentType);
        final Charset charset = type.getCharset();
        final StringEntity entity = new StringEntity(body, charset == null ? Consts.UTF_8 : charset);
        entity.setContentType(contentType);

        final HttpPost request = new HttpPost(url);
        request.setEntity(entity);
        return execute(request);
    }

    @Override
    protected HttpResponse createFromUrl(final String url) throws IOException
    {
        return execute(new HttpGet(url));
    }

    /**
     * The copy has no pending requests; it shares the headers anyway, since they are static.
     */
    @Override
    protected ServiceClient clone()
    {
        return new DefaultServiceClient();
    }

    private HttpResponse execute(final HttpRequestBase request) throws IOException
    {
        synchronized (Shared.headers)
        {
            // setHeader replaces any header of the same name already on the request.
            for (final Map.Entry<String, String> header : Shared.headers.entrySet())
                { request.setHeader(header.getKey(), header.getValue()); }
        }

        // Registered before sending, so clientsNotOn sees the request for as long as it is in
        // flight.
        synchronized (Shared.busy)
        {
            pendingRequests.add(request);
            Shared.busy.add(this);
        }
        // try-with-resources closes the response, so the body is copied into a byte array first
        // and the returned stream stays readable afterwards.
        try (CloseableHttpResponse response = http.execute(request))
        {
            final HttpEntity entity = response.getEntity();
            final Header type = response.getFirstHeader(HttpHeaders.CONTENT_TYPE);
            // Content type and stream are null when the server sends no Content-Type header or no
            // entity.
            return new HttpResponse(response.getStatusLine().getStatusCode(), type == null ? null : type.getValue(),
                    entity == null ? null : new ByteArrayInputStream(EntityUtils.toByteArray(entity)));
        }
        finally
        {
            // Runs after success or an IOException alike. The client leaves the busy set only when
            // its last pending request ends, so one with concurrent requests stays busy.
            synchronized (Shared.busy)
            {
                pendingRequests.remove(request);
                if (pendingRequests.isEmpty())
                    { Shared.busy.remove(this); }
            }
        }
    }

    // a request with any method; it carries a body when one is set
    private static final class MethodRequest extends HttpEntityEnclosingRequestBase
    {
        private final String method;

        /**
         * URI.create throws IllegalArgumentException for a malformed URL. getMethod returns the
         * stored name, so a verb such as PUT or DELETE can still carry a body.
         */
        MethodRequest(final String method, final String uri)
        {
            this.method = method;
            setURI(URI.create(uri));
        }

        @Override
        public String getMethod()
        {
            return method;
        }
    }

    // held apart, so that ServiceClient's static setup can use them before this class is set up
    private static final class Shared
    {
        // headers every request carries, set by configure, applyHost, applyRegion and applyUserAgent
        static final Map<String, String> headers = new LinkedHashMap<String, String>();

        // clients with requests in flight
        static final Set<DefaultServiceClient> busy = ConcurrentHashMap.newKeySet();
    }
}
