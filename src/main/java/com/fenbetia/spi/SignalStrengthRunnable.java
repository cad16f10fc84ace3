/*
 * Runnable that hands its stored SignalStrength and monitor to
 * LegacyPhoneMonitor.handleSignalStrength when run.
 */
package com.fenbetia.spi;

import android.telephony.SignalStrength;

class SignalStrengthRunnable implements Runnable {
    final SignalStrength signalStrength;
    final LegacyPhoneMonitor monitor;

    SignalStrengthRunnable(LegacyPhoneMonitor monitor, SignalStrength signalStrength) {
        super();
        this.monitor = monitor;
        this.signalStrength = signalStrength;
    }

    public void run() {
        LegacyPhoneMonitor.handleSignalStrength(monitor, signalStrength);
    }
}
