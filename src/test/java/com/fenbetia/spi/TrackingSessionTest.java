/*
 * Tests how TrackingSession.create and Provider.getInstance pick an implementation from the static
 * SessionSettings.sourceType, SessionSettings.providerType and ConfigDefaults.simpleMode. It also
 * covers the built-in session's lifecycle and the SdkBridge calls. The @After puts those statics
 * back to BUILT_IN, Default and false, the state each test here assumes, so one test's choice
 * cannot leak into the next.
 */
package com.fenbetia.spi;

import static org.junit.Assert.*;

import com.fenbetia.ConfigDefaults;
import com.fenbetia.Listener;
import com.fenbetia.LookupMode;
import com.fenbetia.NetworkKey;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;

public class TrackingSessionTest {
    private final Request req = new Request(new NetworkKey("home", "00:11:22:33:44:55", "wlan"),
        LookupMode.WPS_NO_STREET_ADDRESS_LOOKUP, 1000, 0);

    @After
    public void restore() {
        SessionSettings.sourceType = SessionSettings.SourceType.BUILT_IN;
        SessionSettings.providerType = ProviderType.Default;
        ConfigDefaults.simpleMode = false;
    }

    @Test
    public void builtInSessionStartsAndStops() {
        List<Listener> done = new ArrayList<>();
        TrackingSession s = TrackingSession.create(req);
        s.setListener(done::add);
        s.start();
        s.setPositions(List.of(new PositionFix("ap", 10L, null)));
        // On this running session, toggle(false) returns true and toggle(true) returns false.
        assertTrue(s.toggle(false));
        assertFalse(s.toggle(true));
        s.stop();
        // A second stop is allowed and does not report again: the listener sees the session once.
        s.stop();
        assertEquals(List.of(s), done);
        assertFalse(s.getSessionId().isEmpty());
        // Each create yields a distinct, non-empty session id.
        assertNotEquals(s.getSessionId(), TrackingSession.create(req).getSessionId());
    }

    @Test
    public void sourceTypeChoosesTheSession() {
        SessionSettings.sourceType = SessionSettings.SourceType.NULL;
        TrackingSession empty = TrackingSession.create(req);
        // NULL returns the shared EMPTY instance instead of a new session, and DYNAMIC is refused.
        assertSame(TrackingSession.EMPTY, empty);
        SessionSettings.sourceType = SessionSettings.SourceType.DYNAMIC;
        assertThrows(IllegalStateException.class, () -> TrackingSession.create(req));
    }

    @Test
    public void providerTypeAndModeChooseTheProvider() {
        Provider configured = Provider.getInstance(req);
        assertTrue(configured instanceof ConfiguredProvider);
        assertTrue(configured.accepts("gps"));
        // The configured provider accepts a given source once; repeats are refused until reset,
        // and null or empty is never accepted.
        assertFalse(configured.accepts("gps"));
        assertFalse(configured.accepts(null) || configured.accepts(""));
        configured.reset();
        assertTrue(configured.accepts("gps"));

        ConfigDefaults.simpleMode = true;
        Provider simple = Provider.getInstance(req);
        assertTrue(simple instanceof SimpleProvider);
        // In simple mode the result flips: the empty source is accepted and gps is not.
        assertTrue(simple.accepts(""));
        assertFalse(simple.accepts("gps"));

        SessionSettings.providerType = ProviderType.Remote;
        // Even with simple mode on, the Remote and External types yield no provider.
        assertThrows(IllegalStateException.class, () -> Provider.getInstance(req));
        SessionSettings.providerType = ProviderType.External;
        assertThrows(IllegalStateException.class, () -> Provider.getInstance(req));
    }

    @Test
    public void everyBridgeCallFailsWithoutTheOutsideSdk() {
        TrackingSession s = TrackingSession.create(req);
        // Each of the seven SdkBridge calls below throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> SdkBridge.getServiceForClass(getClass()));
        assertThrows(IllegalStateException.class, () -> SdkBridge.sendRequest(req));
        assertThrows(IllegalStateException.class, () -> SdkBridge.sendSession(req, null));
        assertThrows(IllegalStateException.class, () -> SdkBridge.getPosition(req));
        assertThrows(IllegalStateException.class, () -> SdkBridge.applyOptions(req, s));
        assertThrows(IllegalStateException.class, () -> SdkBridge.fetchReply(req));
        assertThrows(IllegalStateException.class, () -> SdkBridge.fetchPosition(req));
    }
}
