/*
 * Stores the latest signal strength, cell location and service state reported for the phone.
 * Signal and cell location updates are handed to the executor as runnables, while service state is
 * stored straight away on the caller's thread. Every write to the three fields is synchronized on
 * the monitor, so they share one lock.
 */
package com.fenbetia.spi;

import android.telephony.CellLocation;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import java.util.concurrent.Executor;

/**
 * Keeps the phone state that a {@link LegacyPhoneStateListener} reports; signal and cell location
 * updates are applied on the monitor's executor.
 */
class LegacyPhoneMonitor
{
    final Logger log = Logger.getLogger(LegacyPhoneMonitor.class);

    private final Executor executor;

    private SignalStrength signalStrength;
    private CellLocation cellLocation;
    private ServiceState serviceState;

    LegacyPhoneMonitor(final Executor executor)
    {
        this.executor = executor;
    }

    /**
     * Returns at once: the update is handed to the executor rather than stored on the calling
     * thread.
     */
    void handleSignalStrength(final SignalStrength strength)
    {
        executor.execute(new SignalStrengthRunnable(this, strength));
    }

    void handleCellLocation(final CellLocation location)
    {
        executor.execute(new CellLocationRunnable(this, location));
    }

    synchronized void handleServiceState(final ServiceState state)
    {
        serviceState = state;
    }

    /**
     * Static and locked on the given monitor, the same lock the synchronized instance method uses.
     */
    static void handleSignalStrength(final LegacyPhoneMonitor monitor, final SignalStrength strength)
    {
        synchronized (monitor)
        {
            monitor.signalStrength = strength;
        }
    }

    static void handleCellLocation(final LegacyPhoneMonitor monitor, final CellLocation location)
    {
        synchronized (monitor)
        {
            monitor.cellLocation = location;
        }
    }
}
