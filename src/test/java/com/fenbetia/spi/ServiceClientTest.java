/*
 * Exercises DefaultServiceClient against EchoServer, which answers each request with its own
 * request line, headers and body, so tests can assert on exactly what the client sent. Before each
 * test a new server starts and ContextService.configure points the client's endpoint at it; after
 * each test the server is closed. Tests cover each request method, bodies read by debug logging,
 * static header settings and aborting a pending request when the endpoint changes.
 */
package com.fenbetia.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenbetia.ContextService;
import com.fenbetia.stubs.EchoServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(com.fenbetia.HostTestRunner.class)
public class ServiceClientTest {
    private EchoServer server;

    @Before
    public void start() throws IOException {
        server = new EchoServer();
        ContextService.configure(server.url());
    }

    @After
    public void stop() {
        server.close();
    }

    // the stand-in answers with the request it received
    private static String echo(HttpResponse response) throws IOException {
        // The echo server always answers 200 with message/http, so if either check fails, the
        // request did not reach it.
        assertEquals(200, response.getStatusCode());
        assertEquals("message/http", response.getContentType());
        return new String(response.getStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void requestReachesEndpoint() throws IOException {
        ServiceClient client = ServiceClient.getInstance();
        assertTrue(client instanceof DefaultServiceClient);
        // request sends a POST to the path under the configured endpoint with a text/plain UTF-8
        // body.
        String echo = echo(client.request("/scan?v=1", "<scan/>"));
        assertTrue(echo, echo.startsWith("POST /scan?v=1 HTTP/1.1\r\n"));
        assertTrue(echo, echo.contains("\r\nContent-type: text/plain; charset=UTF-8\r\n"));
        assertTrue(echo, echo.endsWith("\r\n\r\n<scan/>"));
    }

    @Test
    public void eachCallSendsItsMethodPathTypeAndBody() throws IOException {
        ServiceClient client = ServiceClient.getInstance();
        String url = server.url();
        String delete = echo(client.requestWithBody(url, "/b", "DELETE", ""));
        assertTrue(delete, delete.startsWith("DELETE /b ") && delete.endsWith("\r\n\r\n"));
        // An empty body leaves out the Content-type header.
        assertFalse(delete, delete.contains("Content-type"));
        // The server copies body bytes unchanged and echo decodes them as UTF-8, so the é
        // round-trips only if the client encodes it as UTF-8.
        String post = echo(client.postWithBody(url + "/c", "application/json", "{\"n\":\"\u00e9\"}"));
        assertTrue(post, post.startsWith("POST /c ") && post.endsWith("\r\n\r\n{\"n\":\"\u00e9\"}"));
        assertTrue(post, post.contains("\r\nContent-type: application/json\r\n"));
        // requestUrl resolves the path against the configured endpoint, whereas requestPath takes
        // the base URL as an argument.
        assertTrue(echo(client.requestUrl("/d")).startsWith("GET /d "));
        assertTrue(echo(client.requestPath(url, "/e")).startsWith("GET /e "));
    }

    @Test
    public void bodyStaysWholeAfterDebugLoggingReadIt() throws IOException {
        // The 3000 characters go out with DEBUG on, and the echo must still end with all of them,
        // so logging the body must not consume what gets sent.
        String body = "0123456789".repeat(300);
        LogConfig.setLevel(LogLevel.DEBUG);
        try {
            String echo = echo(ServiceClient.getInstance().requestWithType("/big", "PUT", body));
            assertTrue(echo.startsWith("PUT /big ") && echo.endsWith("\r\n\r\n" + body));
        } finally {
            // Reset in finally, so a failed assertion does not leave DEBUG on for later tests.
            LogConfig.setLevel(LogLevel.INFO);
        }
    }

    @Test
    public void settingsReachFollowingRequests() throws IOException {
        ServiceClient.configure("acme", 2, "city", "ann");
        ServiceClient.setHost("maps.test");
        ServiceClient.setRegion("DE");
        ServiceClient.setUserAgent("app/1.0");
        String echo = echo(ServiceClient.getInstance().requestUrl("/"));
        for (String header : new String[] {"X-organization: acme", "X-version: 2", "X-map: city", "X-user: ann",
                "Host: maps.test", "X-region: DE", "User-agent: app/1.0"}) {
            assertTrue(echo, echo.contains("\r\n" + header + "\r\n"));
        }
        // An empty region drops the X-region header rather than sending it blank.
        ServiceClient.setRegion("");
        assertFalse(echo(ServiceClient.getInstance().requestUrl("/")).contains("X-region"));
    }

    @Test
    public void endpointChangeAbortsRequestsPendingElsewhere() throws Exception {
        // Nothing ever accepts or answers on this loopback socket, so a request to it stays
        // waiting.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            DefaultServiceClient client = (DefaultServiceClient) ServiceClient.getInstance();
            String url = "http://" + silent.getInetAddress().getHostAddress() + ":" + silent.getLocalPort();
            FutureTask<HttpResponse> call = new FutureTask<>(() -> client.requestPath(url, "/"));
            new Thread(call).start();
            // Polls up to 500 times at 10 ms for the request to register as pending before the
            // endpoint changes.
            for (int i = 0; i < 500 && client.pendingRequests.isEmpty(); i++) {
                Thread.sleep(10);
            }
            ServiceClient.setEndpoint(null);
            assertNull(ServiceClient.getEndpoint());
            assertFalse(ServiceClient.hasEndpoint() || ServiceClient.isSecure());
            // Setting a new endpoint aborts the request still pending on the old one, and that
            // request fails with an IOException.
            ContextService.configure(server.url() + "/v2");
            assertTrue(ServiceClient.hasEndpoint());
            try {
                call.get(10, TimeUnit.SECONDS);
                fail("request to the old endpoint was not aborted");
            } catch (ExecutionException e) {
                assertTrue(e.getCause() instanceof IOException);
            }
        }
        // Later requests use the new base, /v2 included, as their path prefix.
        assertTrue(echo(ServiceClient.getInstance().requestUrl("/x")).startsWith("GET /v2/x "));
    }

    @Test(expected = UnsupportedOperationException.class)
    public void notSupportedThrows() {
        ServiceClient.getInstance().notSupported();
    }
}
