package com.fenbetia;

import com.fenbetia.spi.Request;

/**
 * An class that can be used to supply positioning information to the
 * WPS.
 */

@MarkerAnnotation
public interface Locator extends Base {
    /**
     * Callback method that is called by the SDK to locate the given
     * request.
     *
     *@param request the request to locate
     */
    public abstract Result locate(Request request);
}
