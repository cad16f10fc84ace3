package com.fenbetia.spi;

/**
 * Details of a position fix: the identity of its emitter (a primary and a
 * secondary number) and an index.  They are usable when they fit a packed key:
 * 6 bits of primary, 10 of secondary and 16 of index.
 */
public final class PositionDetails
{
    public PositionDetails(Identity identity, int index)
    {
        this.identity = identity;
        this.index = index;
    }

    public boolean isUsable()
    {
        return identity != null
            && identity.primary >= 0 && identity.primary < (1 << 6)
            && identity.secondary >= 0 && identity.secondary < (1 << 10)
            && index >= 0 && index < (1 << 16);
    }

    public Identity getIdentity()
    {
        return identity;
    }

    public int getIndex()
    {
        return index;
    }

    public static final class Identity
    {
        public Identity(int primary, int secondary)
        {
            this.primary = primary;
            this.secondary = secondary;
        }

        public int getPrimary()
        {
            return primary;
        }

        public int getSecondary()
        {
            return secondary;
        }

        private final int primary;
        private final int secondary;
    }

    private final Identity identity;
    private final int index;
}
