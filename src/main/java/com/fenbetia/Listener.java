package com.fenbetia;

/**
 * Interface implemented by tasks that notify a Dispatcher that they are
 * complete.
 */
public interface Listener
{
    void setListener(Dispatcher listener);
}
