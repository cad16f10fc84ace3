/**
 * STAND-IN: the location service's server can't be had, so this small HTTP server stands in for it.
 * It listens on the loopback address, on the port the system property fenbetia.stub.port names
 * (0 or unset: any free port), and answers every request with the request itself, as an HTTP TRACE
 * would: status 200, content type message/http, and a body of the request line, the request's
 * headers (sorted by name) and the request's body.
 */
package com.fenbetia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class EchoServer implements AutoCloseable
{
    public static final String PORT_PROPERTY = "fenbetia.stub.port";

    private final HttpServer server;

    public EchoServer() throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.getInteger(PORT_PROPERTY, 0)), 0);
        server.createContext("/", this::echo);
        server.start();
    }

    /**
     * @return the server's base URL, without a trailing slash
     */
    public String url()
    {
        final InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    @Override
    public void close()
    {
        server.stop(0);
    }

    private void echo(final HttpExchange exchange) throws IOException
    {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final StringBuilder head = new StringBuilder();
        head.append(exchange.getRequestMethod()).append(' ').append(exchange.getRequestURI()).append(' ')
            .append(exchange.getProtocol()).append("\r\n");
        for (final Map.Entry<String, List<String>> header : new TreeMap<>(exchange.getRequestHeaders()).entrySet())
        {
            for (final String value : header.getValue())
            {
                head.append(header.getKey()).append(": ").append(value).append("\r\n");
            }
        }
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        exchange.getRequestBody().transferTo(out);

        final byte[] body = out.toByteArray();
        exchange.getResponseHeaders().set("Content-Type", "message/http");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream response = exchange.getResponseBody())
        {
            response.write(body);
        }
    }
}
