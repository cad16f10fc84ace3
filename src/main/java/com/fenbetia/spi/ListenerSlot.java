package com.fenbetia.spi;

/**
 * A slot that a session connects a listener to.
 */
public final class ListenerSlot {
}
