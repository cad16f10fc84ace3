/*
 * Tests for WifiPositioner and ContextService with a stub Locator that records each request and
 * answers WPS_OK. They check how the timeout and lookup mode are put into the Request, and that
 * ContextService.configure sets static state that decides whether locate calls the locator at all.
 * Each test calls configure first, because that state outlives a single test.
 */
package com.fenbetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenbetia.spi.Request;
import com.fenbetia.spi.ServiceClient;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(HostTestRunner.class)
public class ContextServiceTest {
    private final NetworkKey key = new NetworkKey("lobby", "00:1a:2b:3c:4d:5e", "guest");
    private final List<Request> seen = new ArrayList<>();
    /**
     * JUnit creates a new instance for each test, so seen starts empty in every test.
     */
    private final Locator locator = new Locator() {
        @Override
        public Result locate(Request request) {
            seen.add(request);
            return new Result(WpsStatus.WPS_OK);
        }

        @Override
        public void reset() {
        }

        @Override
        public Result createSession(WpsStatus status) {
            return new Result(status);
        }
    };

    @Test
    public void wifiPositionerHandsRequestToLocator() {
        ContextService.configure(null);
        // The timeout of 3 arrives in the request as 3000, and the mode is always the
        // no-street-address lookup.
        new WifiPositioner(RuntimeEnvironment.getApplication()).locateWithTimeout(key, 3, 10, locator);
        assertEquals(1, seen.size());
        Request request = seen.get(0);
        assertSame(key, request.getNetworkKey());
        assertEquals(LookupMode.WPS_NO_STREET_ADDRESS_LOOKUP, request.getMode());
        assertEquals(3000, request.getTimeout());
    }

    @Test
    public void contextServiceLocatesOnlyOnceConfigured() {
        ContextService service = new ContextService(RuntimeEnvironment.getApplication());
        ContextService.configure(null);
        // With no endpoint configured, locate returns null without calling the locator.
        assertNull(service.locate(key, LookupMode.WPS_NO_STREET_ADDRESS_LOOKUP, 1000, 0, locator));
        assertTrue(seen.isEmpty());
        // configure sets the endpoint that ServiceClient reports.
        ContextService.configure("http://service.invalid/");
        assertEquals("http://service.invalid/", ServiceClient.getEndpoint());
        assertEquals(WpsStatus.WPS_OK, service.locate(key, LookupMode.WPS_NO_STREET_ADDRESS_LOOKUP, 1000, 0, locator).getStatus());
        assertEquals(1, seen.size());
        // The version must start with dot-separated numbers such as "1.2".
        assertTrue(ContextService.getVersion(), ContextService.getVersion().matches("\\d+(\\.\\d+)+.*"));
    }
}
