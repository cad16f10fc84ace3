package com.fenbetia.spi;

/**
 * The sinks a {@link Logger} can write to.
 */
public enum LoggerType {
    /** standard output */
    Default,
    /** the log file */
    File,
    /** android.util.Log */
    Android,
    /** the logger of the outside SDK, through {@link SdkBridge} */
    LogcatMosaic,
    /** nothing */
    None
}
