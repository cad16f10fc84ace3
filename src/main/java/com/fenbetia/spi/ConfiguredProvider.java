/*
 * Provider bound to one Request that accepts a provider name only the first time it is seen, and
 * never a null or empty name. reset forgets every name seen so far.
 */
package com.fenbetia.spi;

import java.util.HashSet;
import java.util.Set;

/**
 * Provider for one request that accepts each provider name once, until it is reset.
 */
class ConfiguredProvider extends Provider {
    private final Request request;
    private final Set<String> accepted = new HashSet<String>();

    ConfiguredProvider(Request request) {
        this.request = request;
    }

    @Override
    protected Provider forContext(Request parentRequest) {
        // The new instance starts with no accepted names.
        return new ConfiguredProvider(parentRequest);
    }

    @Override
    public synchronized boolean accepts(String providerName) {
        // Set.add returns false for a name already held, so a second call with the same name
        // yields false.
        return providerName != null && providerName.length() != 0 && accepted.add(providerName);
    }

    @Override
    public synchronized void reset() {
        accepted.clear();
    }
}
