/*
 * Provider whose name check matches only one fixed, decoded name. It holds no state, so reset does
 * nothing and each context gets a fresh instance.
 */
package com.fenbetia.spi;

/**
 * Provider that accepts only its own fixed provider name.
 */
/*default*/ class SimpleProvider extends Provider {

    /*default*/ SimpleProvider() {}

    @Override
    protected Provider forContext(Request parent) {
        // The parent request is ignored, since this provider keeps no per-request state.
        return new SimpleProvider();
    }

    @Override
    public boolean accepts(String providerName) {
        // Calling equals on the constant means a null name returns false rather than throwing.
        return SimpleProvider.providerName.equals(providerName);
    }

    @Override
    public void reset() {
    }


    private static final String providerName = decodeString("".toCharArray());

    private static String decodeString(char[] chars) {
        // XORs each char with a key that repeats every five positions, then interns the result.
        for(int index = 0, keyIndex; index < chars.length; ++index) {
            keyIndex = index % 5;
            chars[index] = (char)(chars[index] ^
                    (keyIndex == 0 ? 79 :
                        (keyIndex == 1 ? 89 :
                            (keyIndex == 2 ? 43 :
                                (keyIndex == 3 ?    52 :16)))));
        }

        String decoded = new String(chars);
        return decoded.intern();
    }
}
