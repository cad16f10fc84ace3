/*
 * Runs a Callable and hands itself to a Dispatcher fixed at construction.
 */
package com.fenbetia;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A FutureTask that passes itself to its Dispatcher when it's done.
 */
class CallbackFutureTask<T>
    extends FutureTask<T>
    implements Listener
{
    public CallbackFutureTask(Dispatcher owner,
                              Callable<T> callable)
    {
        super(callable);

        this.owner = owner;
    }

    /**
     * FutureTask calls done() after normal completion, an exception or cancellation, so the owner
     * hears about each outcome.
     */
    @Override
    protected void done()
    {
        owner.dispatch(this);
    }

    /**
     * The dispatcher can only be set in the constructor, so this always throws.
     */
    public void setListener(Dispatcher listener)
    {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    private final Dispatcher owner;
    private static final String unsupportedMessage = "";
}
