/*
 * Relays telephony callbacks for cell info, signal strength and service state to the
 * ModernPhoneMonitor given at construction. Each handler first decides whether to drop the update,
 * then either logs it at debug level or forwards it. A cell-info update is dropped only if it is
 * the first one and arrives before ConfigDefaults.minElapsed() has passed since construction.
 * Signal updates are gated by the same cell-info flag and the same time limit, but they never set
 * that flag. Service state changes are always forwarded.
 */
package com.fenbetia.spi;

import android.telephony.CellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import com.fenbetia.ConfigDefaults;

import java.util.List;

class ModernPhoneStateListener extends PhoneStateListener
{
    final ElapsedTimer created;

    /**
     * Only onCellInfoChanged sets this flag; onSignalStrengthsChanged reads it but leaves it
     * unchanged.
     */
    boolean cellInfoReported;

    final ModernPhoneMonitor monitor;

    private static final String[] strings;
    static
    {
        final String[] decoded = new String[2];
        int next = 0;
        decoded[next++] = decode("");
        decoded[next++] = decode("");
        strings = decoded;
    }

    ModernPhoneStateListener(final ModernPhoneMonitor monitor)
    {
        super();

        created = ElapsedTimer.obtain();

        this.monitor = monitor;
    }

    @Override
    public void onCellInfoChanged(final List<CellInfo> cellInfo)
    {
        boolean ignore = false;

        if (!(cellInfoReported))
        {
            // The flag is set even when this update is then dropped, so any later cell-info update
            // is forwarded regardless of timing.
            cellInfoReported = true;

            if (created.elapsed() < ConfigDefaults.minElapsed())
            {
                ignore = true;
            }
        }

        // The isDebugEnabled guard below avoids building the concatenated message when debug
        // logging is off.
        if (ignore)
        {
            // the first update is ignored if it arrives too soon after creation
            if (monitor.log.isDebugEnabled())
            {
                monitor.log.debug(strings[1] + cellInfo + "");
            }
        }
        else
        {
            monitor.handleCellInfo(cellInfo);
        }
    }

    @Override
    public void onServiceStateChanged(final ServiceState state)
    {
        monitor.handleServiceState(state);
    }

    @Override
    public void onSignalStrengthsChanged(final SignalStrength strength)
    {
        boolean ignore = false;

        // Because this path never sets the flag, every signal update that comes before the first
        // cell-info callback and within minElapsed() is dropped. For example, with a limit of
        // 1000, updates at 300 and 600 are dropped, while one at 1100 is forwarded even if no cell
        // info has arrived yet.
        if (!(cellInfoReported))
        {
            if (created.elapsed() < ConfigDefaults.minElapsed())
            {
                ignore = true;
            }
        }

        if (ignore)
        {
            // signal updates are ignored until cell info has been reported, while too early
            if (monitor.log.isDebugEnabled())
            {
                monitor.log.debug(strings[0] + strength + "");
            }
        }
        else
        {
            monitor.handleSignalStrength(strength);
        }
    }

    /**
     * Builds each message entry by XORing every char with a key chosen by its index mod 5, then
     * interns the result.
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
                    key = 96;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 104;
                    break;
                case 3:
                    key = 11;
                    break;
                default:
                    key = 43;
                    break;
            }
            cs[i] ^= key;
        }
        return new String(cs).intern();
    }
}
