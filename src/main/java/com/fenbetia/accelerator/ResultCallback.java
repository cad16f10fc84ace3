package com.fenbetia.accelerator;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands results to a listener, on the thread of the given looper if there is one.
 */
class ResultCallback
{
    final Object target;
    private final Handler handler;
    
    ResultCallback(Object target, Looper looper)
    {
        this.target = target;
        this.handler = looper == null ? null : new Handler(looper);
    }
    
    void deliver(Runnable result)
    {
        if (handler == null) {
            result.run();
        } else {
            handler.post(result);
        }
    }
}
