package com.fenbetia.spi;

/**
 * A position the outside SDK gives through {@link SdkBridge}.
 */
public interface Position {
}
