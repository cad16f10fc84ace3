package com.fenbetia.spi;

/**
 * Something that a {@link RefreshTask} refreshes when it runs.
 */
interface RefreshScheduler {
    void refresh();
}
