/*
 * Wraps RefreshScheduler.refresh() as a Callable<Void> that always returns null.
 */
package com.fenbetia.spi;

import java.util.concurrent.Callable;

class RefreshTask implements Callable<Void>
{
    final RefreshScheduler scheduler;

    RefreshTask(final RefreshScheduler scheduler)
    {
        this.scheduler = scheduler;
    }

    public Void call()
    {
        scheduler.refresh();
        return null;
    }
}
