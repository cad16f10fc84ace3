package com.fenbetia.spi;

import android.content.Context;

/**
 * The platform context a service and its settings are bound to.
 */
public interface ServiceContext {
    /**
     * @return the Android context this service context wraps
     */
    Context getContext();
}
