package com.fenbetia.spi.network;

/**
 * Base of the listeners to network changes.
 */
public interface BaseNetworkListener {
}
