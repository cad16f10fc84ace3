/*
 * Checks AcceleratorConfig's getters against the application's SharedPreferences. Built-in
 * defaults come back when nothing is stored, and each getter parses and clamps a single stored
 * string in its own way. Each test first clears the static configStore by reflection and calls
 * initConfig again, so the store is bound to the current test application. Map arguments act as
 * overrides that are checked before the stored value.
 */
package com.fenbetia.accelerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import com.fenbetia.ConfigDefaults;
import com.fenbetia.HostTestRunner;
import com.fenbetia.spi.AndroidContextAdapter;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(HostTestRunner.class)
public class AcceleratorConfigTest {
    private SharedPreferences stored;

    @Before
    public void bindToThisApplication() throws Exception {
        // initConfig binds once per process; other tests' services may have bound it to an earlier Context
        Field store = AcceleratorConfig.class.getDeclaredField("configStore");
        store.setAccessible(true);
        // configStore is static, so set takes null as the target; with the field null, initConfig
        // binds afresh instead of keeping an earlier binding.
        store.set(null, null);
        Context app = RuntimeEnvironment.getApplication();
        AcceleratorConfig.initConfig(new AndroidContextAdapter(app));
        // the store's name is hidden too: the app's preferences file ""
        stored = app.getSharedPreferences("", Context.MODE_PRIVATE);
    }

    @Test
    public void defaultsWhenNothingStored() {
        assertEquals(20000, AcceleratorConfig.getScanIntervalMs(null));
        assertEquals(120, AcceleratorConfig.getRetryDelaySec());
        assertEquals(-50, AcceleratorConfig.getMinSatellites());
        assertEquals(0.5f, AcceleratorConfig.getScaleFactor(null), 0f);
        assertTrue(AcceleratorConfig.isWifiScanEnabled());
        assertNull(AcceleratorConfig.getStringFromMap(null));
        assertEquals("", AcceleratorConfig.getApiKey());
        // all keys are "", so the nine settings collapse to one entry: the last put, getDefaultCacheLimit
        Map<String, String> snapshot = AcceleratorConfig.snapshotSettings();
        // The expected value comes from ConfigDefaults.defaultThreadCount, so the test follows
        // that default rather than a fixed number.
        assertEquals(Collections.singletonMap("", String.valueOf(ConfigDefaults.defaultThreadCount())), snapshot);
    }

    @Test
    public void oneStoredEntryFeedsEveryGetterClampedOverridesFirst() {
        assertEquals("", AcceleratorConfig.batchSizeKey);
        assertEquals("", AcceleratorConfig.maxVenuesKey);
        // commit writes synchronously, so the getters below read the new value at once.
        stored.edit().putString(AcceleratorConfig.batchSizeKey, "5000000").commit();
        // 5000000 lies above every numeric range, so each getter clamps it to its upper bound:
        // 300000 ms, 3600 s, 0 and 1000f. getApiKey returns the string unparsed.
        assertEquals(300000, AcceleratorConfig.getScanIntervalMs(null));
        assertEquals(3600, AcceleratorConfig.getRetryDelaySec());
        assertEquals(0, AcceleratorConfig.getMinSatellites());
        assertEquals(1000f, AcceleratorConfig.getScaleFactor(null), 0f);
        assertEquals("5000000", AcceleratorConfig.getApiKey());
        // The override map is read before the store, and 2500 lies inside the range, so it comes
        // back unchanged.
        assertEquals(2500, AcceleratorConfig.getScanIntervalMs(Collections.singletonMap("", "2500")));
        assertEquals(Collections.singletonMap("", "100"), AcceleratorConfig.snapshotSettings());

        stored.edit().putString("", "-7").commit();
        // -7 is clamped up to 1000 for the interval and to 1 for getFloorDbm, while
        // getMinSatellites keeps it as it is.
        assertEquals(1000, AcceleratorConfig.getScanIntervalMs(null));
        assertEquals(-7, AcceleratorConfig.getMinSatellites());
        assertEquals(1, AcceleratorConfig.getFloorDbm());
        assertEquals(Collections.singletonMap("", "-1"), AcceleratorConfig.snapshotSettings());

        stored.edit().putString("", "true").commit();
        // A non-numeric value falls back to the 20000 default for the interval, while the boolean
        // getter parses it; the override false wins over the stored true.
        assertEquals(20000, AcceleratorConfig.getScanIntervalMs(null));
        assertTrue(AcceleratorConfig.isEnabledFromMap(null));
        assertFalse(AcceleratorConfig.isEnabledFromMap(Collections.singletonMap("", "false")));
    }
}
