/*
 * Immutable key for one cell: a PlmnCode built from mcc and mnc, a cell id and a signal value.
 * create validates its inputs and yields null when they fail, while the constructor checks
 * nothing. toLong and toLongWithOffset pack mcc, mnc and cell id into one long. Ordering uses the
 * base-class order, then the PlmnCode, then the cell id; the signal takes no part in ordering or
 * hashing.
 */
package com.fenbetia.spi;

public final class CellKey
    extends AbstractKey {

    public CellKey(int mcc, int mnc, int cellId, int signal) {
        this.key = new PlmnCode(mcc, mnc);
        this.cellId = cellId;
        this.signal = signal;
    }

    /**
     * Returns null instead of throwing when the inputs are rejected, so callers must check the
     * result.
     */
    public static CellKey create(int mcc, int mnc, int cellId, int signal) {
        return checkArgs(mcc, mnc, cellId, signal) ?
               new CellKey(mcc, mnc, cellId, signal) :
               null;
    }

    private static boolean checkArgs(int mcc, int mnc, int localCellId, int signalStrength) {
        boolean ret = true;
        if (!PlmnCode.isValid(mcc, mnc)) {
            ret = false;
        } else if ((localCellId >>> 28) != 0) {
            logger.debug(strings[1] + localCellId);
            ret = false;
        }
        return ret;
    }

    public int hashCode() {
        return cellId;
    }

    public boolean isValid() {
        return true;
    }

    public long toLong() {
        return toLongWithOffset(0);
    }

    /**
     * An offset of 0 gives the same value as toLong; any other offset changes only the low 8 bits
     * of the cell id.
     */
    public long toLongWithOffset(int cellIdOffset) {
        return pack(key.getMcc(), key.getMnc(), addClamped(cellId, cellIdOffset));
    }

    // mcc in the bits from 38 up, mnc from bit 28, cell id in the low 28 bits
    private static long pack(int mcc, int mnc, int localCellId) {
        return (((long) mcc) << 38) | (((long) mnc) << 28) | localCellId;
    }

    // adds the offset to the low 8 bits of the cell id, clamped to 0..255
    private static int addClamped(int localCellId, int cellIdOffset) {
        if (cellIdOffset == 0) {
            return localCellId;
        } else {
            int lower8bits = (localCellId & 0xff) + cellIdOffset;
            lower8bits = Math.min(0xff, lower8bits);
            lower8bits = Math.max(0, lower8bits);
            // Keeps bits 8 to 27 and drops the top 4. For id 0x1234, offset 0x20 gives 0x1254,
            // offset 0xF0 clamps to 0x12FF and offset -0x40 clamps to 0x1200.
            int ret = localCellId & 0xfffff00;
            ret |= lower8bits;

            return ret;
        }
    }

    public int compareTo(AbstractKey rhs) {
        int res = super.compareTo(rhs);
        if (res != 0) {
            return res;
        }
        try {
            CellKey that = (CellKey) rhs;

            res = this.key.compareTo(that.getKey());
            if (res != 0) {
                return res;
            }

            // Reached only when the base order and the PlmnCode tie, so the cell id difference
            // decides the sign.
            return this.cellId - that.cellId;
        } catch (ClassCastException e) {
            assert false : e.toString();
        }

        return -1;
    }

    public String toString() {
        return strings[0]
            + key.getMcc()
            + ""
            + key.getMnc()
            + ""
            + cellId
            + ""
            + signal
            + "";
    }

    public int getCellId() {
        return cellId;
    }

    public AbstractKey clone() {
        return new CellKey(key.getMcc(), key.getMnc(), cellId, signal);
    }

    /**
     * Returns the PlmnCode that uniquely identifies this CellKey's MCC and MNC.
     */
    public PlmnCode getKey() {
        return key;
    }

    private final PlmnCode key;
    private final int cellId;
    private final int signal;

    private static final Logger logger = Logger.getLogger(CellKey.class);

    private static final String[] strings = {
        decodeString("".toCharArray())
    ,   decodeString("".toCharArray())
    };

    private static String decodeString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int keyIndex = i % 5;
            // XORs each char in place with a key that repeats every five positions, then interns
            // the result.
            chars[i] ^= keyIndex == 0 ? 19 : keyIndex == 1 ? 40 : keyIndex == 2 ? 26 : keyIndex == 3 ? 14 : 30;
        }
        return new String(chars).intern();
    }
}
