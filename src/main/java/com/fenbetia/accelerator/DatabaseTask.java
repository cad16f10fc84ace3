package com.fenbetia.accelerator;

import com.almworks.sqlite4java.SQLiteException;

import java.util.concurrent.Callable;

/**
 * A unit of work on an accelerator database; its result also goes to the callback, if one is given.
 */
abstract class DatabaseTask<T> implements Callable<T>
{
    interface Callback<T>
    {
        void onResult(T result);
    }
    
    final AcceleratorDatabase database;
    private final Callback<T> callback;
    
    DatabaseTask(AcceleratorDatabase database, Callback<T> callback)
    {
        this.database = database;
        this.callback = callback;
    }
    
    protected abstract T execute() throws SQLiteException;
    
    public T call() throws SQLiteException
    {
        T result;
        synchronized (database) {
            result = execute();
        }
        if (callback != null) {
            callback.onResult(result);
        }
        return result;
    }
}
