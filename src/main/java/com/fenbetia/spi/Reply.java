package com.fenbetia.spi;

/**
 * The outside SDK's answer to a request sent through {@link SdkBridge}.
 */
public interface Reply {
}
