/*
 * Adapts the given Android Context to ServiceContext, returning that same Context from every
 * getContext call.
 */
package com.fenbetia.spi;

import android.content.Context;

/**
 * {@link ServiceContext} over an Android {@link Context}.
 */
public class AndroidContextAdapter implements ServiceContext {
    private final Context context;

    public AndroidContextAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
