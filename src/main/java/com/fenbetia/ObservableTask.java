package com.fenbetia;

public abstract class ObservableTask
    implements Listener
{
    public synchronized void setListener(Dispatcher listener)
    {
        this.listener = listener;
    }

    public synchronized void notifyDone()
    {
        if (listener != null)
            listener.dispatch(this);
    }

    /**
     * Runs the task: it is done, and its Dispatcher is handed it.
     */
    public void execute()
    {
        notifyDone();
    }

    private Dispatcher listener;

    // loop guard read by MathUtils; stays 0
    public static int count;
}
