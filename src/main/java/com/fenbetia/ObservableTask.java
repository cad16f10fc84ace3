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

    private Dispatcher listener;
}
