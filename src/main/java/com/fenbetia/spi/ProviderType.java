package com.fenbetia.spi;

/**
 * Where {@link Provider#getInstance(Request)} takes its provider from.
 */
public enum ProviderType {
    /** the built-in provider */
    Default,
    /** the outside SDK, handed the built-in provider */
    Remote,
    /** the outside SDK alone */
    External
}
