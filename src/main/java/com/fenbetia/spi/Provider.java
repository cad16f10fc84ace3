/*
 * Base for providers that accept a provider name and can be reset. getInstance derives one from an
 * existing instance when set, or builds one according to SessionSettings.providerType.
 */
package com.fenbetia.spi;

import com.fenbetia.ConfigDefaults;
import com.fenbetia.ObservableTask;

/**
 * Services {@link Request} objects
 * @see Request
 */
public abstract class Provider extends ObservableTask {

    public static Provider getInstance(Request parentRequest) {
        // With no instance this goes through createInstance on every call.
        return instance == null ? createInstance(parentRequest) : instance.forContext(parentRequest);
    }

    public abstract boolean accepts(String providerName);
    protected abstract Provider forContext(Request parentRequest);
    public abstract void reset();

    private static Provider instance = null;
    private static Provider createInstance(Request parentRequest) {
        // Default builds a local provider. Remote passes a locally built default to
        // SdkBridge.sendSession, and any other type passes null instead.
        return
            SessionSettings.providerType == ProviderType.Default ? createDefault(parentRequest) :
            SessionSettings.providerType == ProviderType.Remote ? SdkBridge.sendSession(parentRequest, createDefault(parentRequest)) :
            SdkBridge.sendSession(parentRequest, null);
    }

    private static Provider createDefault(Request parentRequest) {
        return ConfigDefaults.isSimpleMode() ?
                new SimpleProvider() :
                new ConfiguredProvider(parentRequest);
    }
}
