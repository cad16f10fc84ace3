/*
 * Relays telephony callbacks for signal strength, cell location and service state to the
 * LegacyPhoneMonitor given at construction. The first signal callback and the first location
 * callback are each checked against the time since construction. If either arrives before
 * ConfigDefaults.minElapsed() has passed, it is logged at debug level and dropped. Every later
 * callback of that kind is forwarded to the monitor. Service state changes skip the check
 * entirely.
 */
package com.fenbetia.spi;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import com.fenbetia.ConfigDefaults;

class LegacyPhoneStateListener extends PhoneStateListener
{
    /**
     * Started at construction; its elapsed value is compared with ConfigDefaults.minElapsed() to
     * decide whether a first callback came too early.
     */
    final ElapsedTimer created;

    /**
     * Each flag is set on the first callback of its kind whether or not that callback is dropped,
     * so the timing check runs only once per kind.
     */
    boolean signalReported;
    boolean locationReported;

    final LegacyPhoneMonitor monitor;

    private static final String[] strings;
    static
    {
        final String[] decoded = new String[2];
        int next = 0;
        decoded[next++] = decode("");
        decoded[next++] = decode("");
        strings = decoded;
    }

    LegacyPhoneStateListener(final LegacyPhoneMonitor monitor)
    {
        super();

        created = ElapsedTimer.obtain();

        this.monitor = monitor;
    }

    @Override
    public void onSignalStrengthsChanged(final SignalStrength signalStrength)
    {
        // The first signal update is ignored if it arrives too soon after creation.
        if (!(signalReported))
        {
            signalReported = true;

            if (created.elapsed() < ConfigDefaults.minElapsed())
            {
                monitor.log.debug(strings[0] + signalStrength + "");
                return;
            }
        }

        monitor.handleSignalStrength(signalStrength);
    }

    @Override
    public void onCellLocationChanged(final CellLocation location)
    {
        // The first location update is ignored if it arrives too soon after creation.
        if (!(locationReported))
        {
            locationReported = true;

            if (created.elapsed() < ConfigDefaults.minElapsed())
            {
                monitor.log.debug(strings[1] + location + "");
                return;
            }
        }

        monitor.handleCellLocation(location);
    }

    @Override
    public void onServiceStateChanged(final ServiceState state)
    {
        // No startup check here, so every service state change reaches the monitor, even one that
        // arrives immediately after construction.
        monitor.handleServiceState(state);
    }

    /**
     * Builds each entry of the static message table by XORing every char with a key chosen by its
     * index mod 5, then interns the result.
     */
    private static String decode(final String s)
    {
        final char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++)
        {
            final int key;
            switch (i % 5)
            {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 55;
                    break;
                default:
                    key = 7;
                    break;
            }
            cs[i] ^= key;
        }
        return new String(cs).intern();
    }
}
