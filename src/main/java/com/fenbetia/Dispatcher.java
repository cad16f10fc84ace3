package com.fenbetia;

/**
 * Receives the tasks that are done.
 */
public interface Dispatcher {
    void dispatch(Listener task);
}
