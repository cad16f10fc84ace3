package com.fenbetia.spi;

/**
 * Settings that choose the implementations the SDK creates.
 */
public final class SessionSettings {
    /**
     * Where tracking sessions come from.
     */
    public enum SourceType {
        BUILT_IN,
        DYNAMIC,
        NULL
    }

    /** the sink of the loggers, read once when {@link Logger} is loaded */
    public static LoggerType loggerType = LoggerType.Default;

    public static SourceType sourceType = SourceType.BUILT_IN;

    public static ProviderType providerType = ProviderType.Default;

    private SessionSettings() {}
}
