package com.fenbetia.spi;

/**
 * A state applied to a session.
 */
public final class SessionState {
}
