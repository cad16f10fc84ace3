package com.fenbetia;

/**
 * Task whose execution is synchronized.
 */
public final class SyncedTask extends ObservableTask {

    /* (non-Javadoc)
     * @see com.fenbetia.ObservableTask#execute()
     */
    @Override
    public synchronized void execute() {
        super.execute();
    }

}
