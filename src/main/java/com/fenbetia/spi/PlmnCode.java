package com.fenbetia.spi;

/**
 * The mobile country code (MCC) and mobile network code (MNC) of a network.
 */
public final class PlmnCode
    implements Comparable<PlmnCode> {

    public PlmnCode(int mcc, int mnc) {
        this.mcc = mcc;
        this.mnc = mnc;
    }

    /**
     * Returns true iff the MCC and MNC are in range: three digits each.
     */
    public static boolean isValid(int mcc, int mnc) {
        return mcc >= 0 && mcc <= 999 && mnc >= 0 && mnc <= 999;
    }

    public int getMcc() {
        return mcc;
    }

    public int getMnc() {
        return mnc;
    }

    public int compareTo(PlmnCode that) {
        if (this.mcc != that.mcc) {
            return this.mcc < that.mcc ? -1 : 1;
        }
        return this.mnc < that.mnc ? -1 : (this.mnc > that.mnc ? 1 : 0);
    }

    private final int mcc;
    private final int mnc;
}
