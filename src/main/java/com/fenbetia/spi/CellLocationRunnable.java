/*
 * Runnable that passes a stored CellLocation to LegacyPhoneMonitor.handleCellLocation along with
 * its monitor when run.
 */
package com.fenbetia.spi;

import android.telephony.CellLocation;

class CellLocationRunnable implements Runnable {
    final CellLocation cellLocation;
    final LegacyPhoneMonitor monitor;

    CellLocationRunnable(LegacyPhoneMonitor monitor, CellLocation cellLocation) {
        super();
        this.monitor = monitor;
        this.cellLocation = cellLocation;
    }

    public void run() {
        LegacyPhoneMonitor.handleCellLocation(monitor, cellLocation);
    }
}
