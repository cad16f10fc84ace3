/*
 * Declares a listener type that adds a no-argument update callback to BaseNetworkListener.
 */
package com.fenbetia.spi.network;

public interface NetworkListener extends BaseNetworkListener {
	public void notifyUpdate();
}
