/*
 * Stores the latest cell list, signal strength and service state, each write synchronized on the
 * monitor.
 */
package com.fenbetia.spi;

import android.telephony.CellInfo;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the phone state that a {@link ModernPhoneStateListener} reports.
 */
class ModernPhoneMonitor
{
    final Logger log = Logger.getLogger(ModernPhoneMonitor.class);

    private List<CellInfo> cellInfo = new ArrayList<CellInfo>();
    private SignalStrength signalStrength;
    private ServiceState serviceState;

    synchronized void handleCellInfo(final List<CellInfo> cells)
    {
        // Keeps a copy, so the caller's later changes do not show, and a null list becomes an
        // empty one, so cellInfo is never null.
        cellInfo = cells == null ? new ArrayList<CellInfo>() : new ArrayList<CellInfo>(cells);
    }

    synchronized void handleSignalStrength(final SignalStrength strength)
    {
        signalStrength = strength;
    }

    synchronized void handleServiceState(final ServiceState state)
    {
        serviceState = state;
    }
}
