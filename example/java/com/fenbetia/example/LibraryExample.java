/*
 * Runs one JUnit test under HostTestRunner that calls the SDK's public entry points one after
 * another and prints each result as a "label: value" line through print. Every call happens inside
 * a single try-with-resources block, so the EchoServer is closed when the block ends, whether the
 * calls finish or one of them throws. ContextService.configure receives the server's URL before
 * any other SDK call. The application Context obtained from Robolectric is shared by the
 * accelerator settings and the Wi-Fi positioner.
 */
package com.fenbetia.example;

import android.content.Context;
import android.location.Location;

import com.fenbetia.AddressDetails;
import com.fenbetia.CacheFileName;
import com.fenbetia.CollectionUtils;
import com.fenbetia.ContextService;
import com.fenbetia.GeoPoint;
import com.fenbetia.GeoTiles;
import com.fenbetia.HostTestRunner;
import com.fenbetia.LocationData;
import com.fenbetia.Locator;
import com.fenbetia.MathUtils;
import com.fenbetia.MeasurementBuffer;
import com.fenbetia.NetworkKey;
import com.fenbetia.NetworkType;
import com.fenbetia.Result;
import com.fenbetia.ScaleUtil;
import com.fenbetia.SyncedTask;
import com.fenbetia.WeightedLocation;
import com.fenbetia.WifiPositioner;
import com.fenbetia.WpsStatus;
import com.fenbetia.accelerator.AcceleratorConfig;
import com.fenbetia.spi.AndroidContextAdapter;
import com.fenbetia.spi.CellKey;
import com.fenbetia.spi.ElapsedTimer;
import com.fenbetia.spi.HttpResponse;
import com.fenbetia.spi.LocationConverter;
import com.fenbetia.spi.Logger;
import com.fenbetia.spi.Provider;
import com.fenbetia.spi.Request;
import com.fenbetia.spi.ServiceClient;
import com.fenbetia.spi.Session;
import com.fenbetia.spi.TrackingSession;
import com.fenbetia.stubs.EchoServer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * An app's part: starts the stand-in server, points the SDK at it and calls each public job once,
 * printing what comes back. Run it with: mvn -B test -Dtest=LibraryExample
 */
@RunWith(HostTestRunner.class)
public class LibraryExample {
    @Test
    public void run() throws Exception {
        try (EchoServer server = new EchoServer()) {
            // Kept as the first statement in the block, so every later SDK call comes after the
            // server's URL has been handed to ContextService.
            ContextService.configure(server.url());
            Context context = RuntimeEnvironment.getApplication();

            // geo math and tiles
            GeoPoint boston = new GeoPoint(42.3601, -71.0589);
            // The two points lie about 1.5 km apart in latitude and about 4.2 km apart in
            // longitude (0.0508 degrees times cos 42.37, about 0.739, times 111.3 km). That makes
            // roughly 4.4 km overall, on a heading near 290 degrees, west of north.
            GeoPoint cambridge = new GeoPoint(42.3736, -71.1097);
            print("distance m", GeoTiles.distanceBetween(boston, cambridge));
            print("bearing deg", GeoTiles.bearingBetween(boston, cambridge));
            // The second argument, 2, is repeated in decodeTile and nearbyTiles, so changing it in
            // one call alone would pair the tile number with a different value of that argument.
            long tile = GeoTiles.encodeTile(42.3601, -71.0589, 2);
            print("tile", tile + " -> " + GeoTiles.decodeTile(tile, 2));
            print("nearby tiles", GeoTiles.nearbyTiles(tile, 2, 8));

            // numbers and collections
            print("median", MathUtils.median(new ArrayList<Double>(Arrays.asList(3.0, 1.0, 2.0, 6.0))));
            // The two lists share only 3 and 7, so the count of common elements for this input is
            // 2.
            print("common", CollectionUtils.intersectionSize(Arrays.asList(1, 3, 5, 7), Arrays.asList(3, 4, 7)));

            // measurement collections
            MeasurementBuffer buffer = new MeasurementBuffer();
            buffer.addPrimary(new WeightedLocation(new Session(1, 10), boston, 20, 0.3));
            buffer.addIndexed(new WeightedLocation(new Session(2, 20), cambridge, 30, 0.4), 7);
            print("devices", buffer.size());

            // cache file names, values, cell identity, scaled values
            print("cache file", CacheFileName.create("4f2a", 3, 512, NetworkType.GSM, false, "/cache/4f2a").toFileName());
            AddressDetails address = new AddressDetails();
            address.setHeader("Home");
            address.setLines(new String[] { "1 Main St", "Boston" });
            // AddressDetails here, and NetworkKey below, are shown through their toString, which
            // the string concatenation in print calls.
            print("address", address);
            print("network key", new NetworkKey("00:11:22:33:44:55", "cafe"));
            print("cell key", CellKey.create(310, 260, 0x1234567, -70).toLong());
            LocationData scaled = new LocationData();
            scaled.setValue(40);
            // setValue also sets hasValue, so ScaleUtil receives a LocationData that reports a
            // value of 40 while every other field keeps its default.
            print("scaled value", ScaleUtil.computeScaledValue(scaled));

            // elapsed time, logging, tasks
            ElapsedTimer started = ElapsedTimer.obtain();
            print("elapsed ms", started.elapsed());
            Logger.getLogger(LibraryExample.class).info("logged through the SDK");
            SyncedTask task = new SyncedTask();
            // The lambda receives the finished object and prints only its simple class name.
            task.setListener(done -> print("dispatched", done.getClass().getSimpleName()));
            task.execute();

            // tracking sessions and providers
            Request request = new Request(new NetworkKey("00:11:22:33:44:55", "cafe"), null, 5000, 0);
            // The request just built follows the argument order BaseService.locate uses: network
            // key, mode (null here), timeout 5000 and resolution 0.
            TrackingSession session = TrackingSession.create(request);
            // The cast assumes that the object handed to this listener is the TrackingSession
            // itself; any other type would throw ClassCastException.
            session.setListener(done -> print("session done", ((TrackingSession) done).getSessionId()));
            session.start();
            session.stop();
            print("provider accepts gps", Provider.getInstance(request).accepts("gps"));

            // accelerator settings
            AcceleratorConfig.initConfig(new AndroidContextAdapter(context));
            print("scan interval ms", AcceleratorConfig.getScanIntervalMs(null));

            // service client
            HttpResponse response = ServiceClient.getInstance().requestWithType("/locate", "POST", "hello");
            // The body is copied into memory before printing. InputStream.transferTo reads until
            // the end of the stream, and ByteArrayOutputStream.toString later decodes the bytes
            // with the platform's default charset.
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            response.getStream().transferTo(body);
            print("server answered", response.getStatusCode() + " " + response.getContentType() + "\n" + body);

            // context service and Wi-Fi positioning
            print("version", ContextService.getVersion());
            // The anonymous Locator answers every request with WPS_OK after printing the request's
            // mode and timeout, so the printed values show what WifiPositioner put into the
            // Request. createSession only wraps the status it is given, and reset does nothing.
            new WifiPositioner(context).locateWithTimeout(new NetworkKey("00:11:22:33:44:55", "cafe"), 2, 0,
                new Locator() {
                    public Result locate(Request req) {
                        print("locator got", req.getMode() + " timeout " + req.getTimeout());
                        return new Result(WpsStatus.WPS_OK);
                    }

                    public void reset() {}

                    public Result createSession(WpsStatus status) {
                        return new Result(status);
                    }
                });

            // location conversion
            Location fix = new Location("gps");
            fix.setLatitude(42.3601);
            fix.setLongitude(-71.0589);
            // LocationData.setAccuracy takes an int, so the 12.6 metres set here cannot come back
            // unchanged through getAccuracy; how the fraction is dropped or rounded is up to
            // LocationConverter.
            fix.setAccuracy(12.6f);
            LocationData converted = LocationConverter.convert(fix);
            print("converted", converted.getLatitude() + "," + converted.getLongitude() + " +-" + converted.getAccuracy());
        }
    }

    /**
     * String concatenation turns a null value into the text "null" rather than throwing, and calls
     * toString on any other object.
     */
    private static void print(String what, Object value) {
        System.out.println(what + ": " + value);
    }
}
